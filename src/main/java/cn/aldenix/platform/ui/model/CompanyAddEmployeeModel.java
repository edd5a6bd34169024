/*
 * Adds an employee to the default company. The name, phone and position are copied with the
 * company id into a new EmployeeAddBody, which is sent through ApiService as an object with the
 * caller's callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.EmployeeAddBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyAddEmployeeContract;

public class CompanyAddEmployeeModel implements CompanyAddEmployeeContract.Model {

    @Override
    public void addCompanyEmployee(Context context, String name, String phone, String companyPosition,
                                   HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        EmployeeAddBody employeeAddBody = new EmployeeAddBody();
        employeeAddBody.setCompanyId(company.getId().longValue());
        employeeAddBody.setName(name);
        // The phone argument is stored in the WeChat phone field; the company id is converted with
        // longValue(), so it must be non-null.
        employeeAddBody.setWechatPhone(phone);
        employeeAddBody.setPosition(companyPosition);
        ApiService.addCompanyEmployee(context,employeeAddBody,httpCallBack);
    }
}
