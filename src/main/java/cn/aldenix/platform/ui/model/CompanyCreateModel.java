/*
 * Wraps three company requests: creating a company from a name and address, and loading the card
 * info and app configuration of the default company held by UserUtil. The create call builds a
 * CompanyBody first. The two reads take the company id from UserUtil at call time, so they follow
 * whichever company is default at that moment.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.CompanyBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyCreateContract;

public class CompanyCreateModel implements CompanyCreateContract.Model {

    /**
     * 创建企业
     * @param context
     * @param name
     * @param address
     * @param httpCallBack
     */
    @Override
    public void createCompany(Context context, String name, String address, HttpCallBack<ServiceEntities<Company>> httpCallBack) {
        // Only name and address are set on the body, so any other CompanyBody field keeps its
        // default value.
        CompanyBody companyBody = new CompanyBody();
        companyBody.setName(name);
        companyBody.setAddress(address);
        ApiService.createCompany(context, companyBody, httpCallBack);
    }

    /**
     * 获取默认企业的全部名片信息
     * @param context
     * @param httpCallBack
     */
    @Override
    public void getAllInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        // A default company must already be set, because its id is read with no null check.
        ApiService.getAllCardInfo(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }

    /**
     * Fetches the app manager configuration for the default company, using the same id lookup as
     * getAllInfo.
     */
    @Override
    public void getAppConfig(Context context, HttpCallBack<ServiceEntities<AppManagerInfo>> httpCallBack) {
        ApiService.getCompanyAppManager(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }
}
