/*
 * Fetches one page of the default company's dynamics for a selection screen, using the same
 * ApiService.getDynamicList call as DynamicListModel. The caller's next cursor picks the page, and
 * the company id comes from UserUtil at call time.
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
import cn.aldenix.platform.ui.contract.DynamicSelectContract;

public class DynamicSelectModel implements DynamicSelectContract.Model {
    @Override
    public void getDynamicList(Context context, int next, HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();

        ApiService.getDynamicList(context, company.getId(), next, callBack);
    }
}
