/*
 * Loads the submission list for the form with the caller's id, scoped to the default company read
 * from UserUtil at call time, and hands the caller's callback to ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.FormDetail;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.FormDetailContract;

public class FormDetailModel implements FormDetailContract.Model {
    @Override
    public void getFormSubmitList(Context context, Integer id, HttpCallBack<ServiceEntities<FormDetail>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getFormSubmitList(context, company.getId(), id, callBack);
    }
}
