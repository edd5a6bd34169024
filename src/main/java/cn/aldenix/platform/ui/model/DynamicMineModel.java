/*
 * Fetches one page of the user's own dynamics for the default company, passing the caller's next
 * cursor and callback unchanged to ApiService. The company is looked up from UserUtil on each
 * call, so each page follows whichever company is the default at that moment.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.DynamicMineContract;

public class DynamicMineModel implements DynamicMineContract.Model {
    @Override
    public void getDynamicMineList(Context context, int next, HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getDynamicMineList(context,company.getId(), next, callBack);
    }
}
