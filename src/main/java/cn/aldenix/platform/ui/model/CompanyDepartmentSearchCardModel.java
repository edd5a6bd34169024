/*
 * Searches employee cards by keyword within the default company from UserUtil and returns UserInfo
 * results through the callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyDepartmentSearchCardContract;

public class CompanyDepartmentSearchCardModel implements CompanyDepartmentSearchCardContract.Model {

    /**
     * includeSon is fixed to false here, while CompanyEmployeeSelectModel.searchCompanyCard passes
     * its caller's value to the same ApiService call. A default company must be set before
     * calling.
     */
    @Override
    public void searchCompanyCard(Context context, String keyword, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        ApiService.searchCompanyCard(context, UserUtil.getInstance().getDefaultCompany().getId(), keyword, false, httpCallBack);
    }
}
