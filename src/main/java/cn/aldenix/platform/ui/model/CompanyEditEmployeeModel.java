/*
 * Reads the default company's info and saves employee edits, both scoped to the default company id
 * held by UserUtil. Edits go through the add-employee request, with the company id written into
 * the body just before sending.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.EmployeeAddBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyEditEmployeeContract;

public class CompanyEditEmployeeModel implements CompanyEditEmployeeContract.Model {

    /**
     * 获取所属公司信息
     *
     * @param context
     */
    @Override
    public void getCompanyInfo(Context context, HttpCallBack<ServiceEntities<Company>> httpCallBack) {
        ApiService.getCompanyInfo(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }

    /**
     * 编辑员工
     * @param context
     * @param employeeAddBody
     * @param employeeCardCallBack
     */
    @Override
    public void editEmployee(Context context, EmployeeAddBody employeeAddBody, HttpCallBack<ServiceEntities<Void>> employeeCardCallBack) {
        // This overwrites any company id the caller set. getId() is unboxed with longValue(), so a
        // null id throws here before any request is sent.
        employeeAddBody.setCompanyId(UserUtil.getInstance().getDefaultCompany().getId().longValue());
        // The body is changed in place, so the caller's object still carries the default company
        // id after this call.
        ApiService.addCompanyEmployee(context, employeeAddBody, employeeCardCallBack);
    }
}
