/*
 * Serves the login screen's data needs by passing each request to a static ApiService call or, for
 * password login, to the DKYServiceUtil singleton. The caller's HttpCallBack is handed straight
 * through, so results arrive there and are not returned, and nothing is stored between calls.
 * getAllInfo and getAppConfig read the default company from UserUtil at call time, so one must be
 * set before they are called; the other methods need only the context and their arguments.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.AccountLoginContract;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;

public class AccountLoginModel implements AccountLoginContract.Model {
    @Override
    public void sendPhoneCode(Context context, String phone, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        ApiService.sendPhoneCode(context,phone, httpCallBack);
    }

    @Override
    public void accountLogin(Context context, String phone,String password, HttpCallBack<TokenBean> httpCallBack) {
       // Login alone goes through DKYServiceUtil instead of ApiService, and its callback receives
       // a TokenBean directly rather than one wrapped in ServiceEntities.
       DKYServiceUtil.getInstance().accountLogin(context,phone,password,httpCallBack);
    }

    @Override
    public void getUserInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        ApiService.getBasicUserInfo(context, httpCallBack);
    }

    @Override
    public void getCompanyList(Context context, HttpCallBack<ServiceEntities<Company>> httpCallBack) {
        ApiService.getCompanyList(context, httpCallBack);
    }

    @Override
    public void getAllInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        ApiService.getAllCardInfo(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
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
