/*
 * Sends a request to join a company. The company id, position and reason are copied into an
 * EmployeeApplyBody and posted through ApiService.applyCompanyEmployee.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.EmployeeApplyBody;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyJoinFormContract;

public class CompanyJoinFormModel implements CompanyJoinFormContract.Model {

    /**
     * 提交申请数据
     * @param context
     * @param companyId
     * @param position
     * @param reason
     * @param httpCallBack
     */
    @Override
    public void submitForm(Context context, int companyId, String position, String reason, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // A new body is built for each submit, so no field from an earlier attempt carries over.
        EmployeeApplyBody body = new EmployeeApplyBody();
        // The target company comes from the caller rather than from the default company in
        // UserUtil.
        body.setCompanyId(companyId);
        body.setPosition(position);
        body.setReason(reason);
        ApiService.applyCompanyEmployee(context, body, httpCallBack);
    }
}
