/*
 * Loads department data in two steps: the top-level list by company id, then the children of a
 * chosen department by department id. Unlike CompanyEmployeeSelectModel, it takes the company id
 * as a parameter instead of reading the default company from UserUtil.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyDepartmentContract;

public class CompanyDepartmentModel implements CompanyDepartmentContract.Model {

    /**
     * 获取企业部门列表
     * @param context
     * @param companyId
     * @param httpCallBack
     */
    @Override
    public void getDepartmentList(Context context, int companyId, HttpCallBack<ServiceEntities<CompanyDepartment>> httpCallBack) {
        // The includeSon flag is fixed to false, while
        // CompanyEmployeeSelectModel.getDepartmentList lets its caller choose it.
        ApiService.getCompanyDepartMent(context, companyId, false, httpCallBack);
    }

    /**
     * 获取部门下的部门列表
     * @param context
     * @param departmentId
     * @param httpCallBack
     */
    @Override
    public void getDepartmentChildList(Context context, Long departmentId, HttpCallBack<ServiceEntities<CompanyDepartment>> httpCallBack) {
        // This is the same child request as CompanyEmployeeSelectModel.getDepartmentChildList,
        // keyed only by the department id.
        ApiService.getCompanyDepartMentChild(context, departmentId, httpCallBack);
    }
}
