/*
 * Supplies the employee picker. It loads department lists for the default company, loads the
 * children of a department for drill-down, and runs keyword searches over employee cards. It also
 * turns the chosen employees and departments into UserBasicInfo entries. The department and search
 * calls let the caller set the includeSon flag. getSelectedEmployeeList sends both selection lists
 * unchanged in one request.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyEmployeeSelectContract;

import java.util.List;

public class CompanyEmployeeSelectModel implements CompanyEmployeeSelectContract.Model {

    /**
     * 获取企业部门列表
     * @param context
     * @param httpCallBack
     */
    @Override
    public void getDepartmentList(Context context, boolean includeSon, HttpCallBack<ServiceEntities<CompanyDepartment>> httpCallBack) {
        // The company id is read from UserUtil on every call, so switching the default company
        // changes the results of later calls.
        ApiService.getCompanyDepartMent(context, UserUtil.getInstance().getDefaultCompany().getId(), includeSon,  httpCallBack);
    }

    /**
     * 获取部门子部门列表
     * @param context
     * @param httpCallBack
     */
    @Override
    public void getDepartmentChildList(Context context, Long departmentId, HttpCallBack<ServiceEntities<CompanyDepartment>> httpCallBack) {
        // Takes the department id from the caller, so unlike the other calls here it does not read
        // the default company.
        ApiService.getCompanyDepartMentChild(context, departmentId, httpCallBack);
    }

    /**
     * 搜索员工
     * @param context
     * @param keyword
     * @param httpCallBack
     */
    @Override
    public void searchCompanyCard(Context context, String keyword, boolean includeSon, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        // This is the same ApiService call as CompanyDepartmentSearchCardModel.searchCompanyCard,
        // but the includeSon flag comes from the caller instead of being fixed to false.
        ApiService.searchCompanyCard(context, UserUtil.getInstance().getDefaultCompany().getId(), keyword, includeSon,httpCallBack);
    }

    /**
     * 获取选中员工的列表
     * @param context
     * @param selectedEmployee
     * @param selectedDepartment
     * @param httpCallBack
     */
    @Override
    public void getSelectedEmployeeList(Context context, List<UserInfo> selectedEmployee, List<CompanyDepartment> selectedDepartment, HttpCallBack<ServiceEntities<UserBasicInfo>> httpCallBack) {
        // Both lists go to ApiService exactly as given, so whatever empty or null lists mean is
        // decided there.
        ApiService.getSelectedEmployeeList(context, selectedEmployee, selectedDepartment, httpCallBack);
    }
}
