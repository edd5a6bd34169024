/*
 * Fetches the company list for selection through ApiService.getCompanyList.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanySelectContract;

public class CompanySelectModel implements CompanySelectContract.Model {

    /**
     * 获取企业列表
     * @param context
     * @param httpCallBack
     */
    @Override
    public void getCompanyList(Context context,HttpCallBack<ServiceEntities<Company>> httpCallBack) {
        // Reads nothing from UserUtil, so it can run before a default company is chosen.
        ApiService.getCompanyList(context, httpCallBack);
    }
}
