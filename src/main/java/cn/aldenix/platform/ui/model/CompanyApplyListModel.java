/*
 * Backs the company application list. One call fetches a page of employee applications for the
 * company in the current user info held by UserUtil, and the other posts a fixed status for a
 * single application. Both hand their HttpCallBack straight to ApiService, so results and errors
 * reach the caller only through it.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyApplyListContract;

public class CompanyApplyListModel implements CompanyApplyListContract.Model {

    /**
     * 申请列表
     * @param context
     * @param page
     * @param httpCallBack
     */
    @Override
    public void getApplyList(Context context, int page, HttpCallBack<ServiceEntities<SlicePage<EmployeeApply>>> httpCallBack) {
        // The company id comes from the cached user info and is read on every call, so user info
        // must be loaded before a page is requested.
        ApiService.getCompanyEmployeeApplyList(context, page, UserUtil.getInstance().getUserInfo().getCompanyId(), httpCallBack);
    }

    /**
     * 同意员工申请
     * @param context
     * @param employeeApplyId
     * @param httpCallBack
     */
    @Override
    public void agreeEmployeeApply(Context context, Long employeeApplyId, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // This is the same request as CompanyApplyDetailModel.modifyApplyStatus, with the status
        // fixed at 1 instead of taken from the caller.
        ApiService.postCompanyApplyStatus(context, employeeApplyId, 1, httpCallBack);
    }
}
