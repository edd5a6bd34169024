/*
 * Backs the phone code login flow: sending a code, logging in with phone and code, then fetching
 * user info, the company list, card info, employee application info and app config. Each method
 * only forwards to ApiService. getAllInfo and getAppConfig read the default company from UserUtil,
 * so they need a default company to be set. The other calls here do not read it.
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
import cn.aldenix.platform.ui.contract.PhoneCodeLoginContract;

public class PhoneCodeLoginModel implements PhoneCodeLoginContract.Model {
    @Override
    public void sendPhoneCode(Context context, String phone, HttpCallBack<ServiceEntities<Void>> callBack) {
        ApiService.sendPhoneCode(context, phone, callBack);
    }

    @Override
    public void login(Context context, String phone, String code, HttpCallBack<TokenBean> callback) {
        // The token arrives unwrapped as a TokenBean rather than inside ServiceEntities, unlike
        // the other calls here.
        ApiService.login(context, phone, code, callback);
    }

    @Override
    public void getUserInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> callback) {
        ApiService.getBasicUserInfo(context, callback);
    }

    @Override
    public void getCompanyList(Context context, HttpCallBack<ServiceEntities<Company>> callback) {
        ApiService.getCompanyList(context, callback);
    }

    @Override
    public void getAllInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> callback) {
        // LoginCompanyListModel.getAllInfo takes a company id, but this version always uses the
        // current default company.
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getAllCardInfo(context, company.getId(), callback);
    }

    @Override
    public void getEmployeeApplyInfo(Context context, HttpCallBack<ServiceEntities<EmployeeApply>> callback) {
        ApiService.getCompanyEmployeeApply(context, callback);
    }

    @Override
    public void getAppConfig(Context context, HttpCallBack<ServiceEntities<AppManagerInfo>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getCompanyAppManager(context, company.getId(), callBack);
    }


}
