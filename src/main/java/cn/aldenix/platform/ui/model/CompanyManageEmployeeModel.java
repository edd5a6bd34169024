/*
 * Lists and removes employees of the default company. The list call returns UserInfo entries, but
 * removal takes UserBasicInfo entries, so callers must supply the selection in that type. Both
 * results come back through HttpCallBack.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyManageEmployeeContract;

import java.util.List;

public class CompanyManageEmployeeModel implements CompanyManageEmployeeContract.Model {

    /**
     * 获取员工列表
     * @param context
     * @param httpCallBack
     */
    @Override
    public void getCompanyEmployeeList(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        // This is the same request as CompanyDetailModel.getCompanyEmployeeList and needs a
        // default company set in UserUtil.
        ApiService.getCompanyEmployeeList(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }

    /**
     * 移除员工
     * @param context
     * @param selected
     * @param httpCallBack
     */
    @Override
    public void removeCompanyEmployees(Context context, List<UserBasicInfo> selected, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // No company id is added here; the selected entries are sent together in one call.
        ApiService.deleteCompanyEmployees(context, selected, httpCallBack);
    }
}
