/*
 * Fetches the employee list of the default company held by UserUtil.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyDetailContract;

public class CompanyDetailModel implements CompanyDetailContract.Model {

    /**
     * The company id is read from UserUtil on each call, and
     * CompanyManageEmployeeModel.getCompanyEmployeeList makes the identical request.
     */
    @Override
    public void getCompanyEmployeeList(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        ApiService.getCompanyEmployeeList(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }
}
