/*
 * Forwards a status change for one employee application to ApiService.postCompanyApplyStatus, and
 * the result reaches the caller only through its HttpCallBack.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyApplyDetailContract;

public class CompanyApplyDetailModel implements CompanyApplyDetailContract.Model {
    @Override
    public void modifyApplyStatus(Context context, Long employeeApplyId, int status, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // The status is passed on unchanged, while CompanyApplyListModel.agreeEmployeeApply sends
        // the fixed value 1 through this same request.
        ApiService.postCompanyApplyStatus(context, employeeApplyId, status, httpCallBack);
    }
}
