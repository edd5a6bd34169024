/*
 * Supplies the start screen with user, card, company, employee-apply and app-config data. Each
 * method is a one-line pass-through to a static ApiService call with the caller's HttpCallBack, so
 * results arrive there and nothing is kept here. It has the same methods as the login model except
 * code sending and login.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.AccountStartContract;

public class AccountStartModel implements AccountStartContract.Model {

    @Override
    public void getUserInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        ApiService.getBasicUserInfo(context, httpCallBack);
    }

    @Override
    public void getAllInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        // The company id is read from UserUtil when the call is made, so a default company must be
        // set first; the same holds for getAppConfig below.
        ApiService.getAllCardInfo(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }

    @Override
    public void getCompanyList(Context context,HttpCallBack<ServiceEntities<Company>> httpCallBack) {
        ApiService.getCompanyList(context,httpCallBack);
    }

    @Override
    public void getEmployeeApplyInfo(Context context, HttpCallBack<ServiceEntities<EmployeeApply>> httpCallBack) {
        ApiService.getCompanyEmployeeApply(context, httpCallBack);
    }

    @Override
    public void getAppConfig(Context context, HttpCallBack<ServiceEntities<AppManagerInfo>> httpCallBack) {
        ApiService.getCompanyAppManager(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }
}
