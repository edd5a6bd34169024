/*
 * Loads the user's card info for a chosen company and the app configuration for the default
 * company, both through ApiService. getAllInfo takes the company id from the caller, so it works
 * with any company id, default or not. getAppConfig reads the default company from UserUtil.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.LoginCompanyListContract;

public class LoginCompanyListModel implements LoginCompanyListContract.Model {
    @Override
    public void getAllInfo(Context context, int companyId, HttpCallBack<ServiceEntities<UserInfo>> callback) {
        ApiService.getAllCardInfo(context, companyId, callback);
    }

    @Override
    public void getAppConfig(Context context, HttpCallBack<ServiceEntities<AppManagerInfo>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getCompanyAppManager(context, company.getId(), callBack);
    }
}
