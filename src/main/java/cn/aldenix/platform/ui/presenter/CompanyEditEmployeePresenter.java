/*
 * Loads the company info for an employee edit form, then validates and submits the edited
 * employee. getCompanyInfo hands the first returned company to the view. ediEmployee checks the
 * form fields in a fixed order and sends the edit request only when all checks pass. Both methods
 * report errors through the view's onError, using code 0 for local checks.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.EmployeeAddBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyEditEmployeeContract;
import cn.aldenix.platform.ui.model.CompanyEditEmployeeModel;

/**
 * <p>注释: 编辑员工</p>
 */
public class CompanyEditEmployeePresenter extends BasePresenter<CompanyEditEmployeeContract.View> implements CompanyEditEmployeeContract.Presenter {
    private CompanyEditEmployeeContract.Model model;

    public CompanyEditEmployeePresenter() {
        model = new CompanyEditEmployeeModel();
    }

    @Override
    public void getCompanyInfo() {
        if (!isViewAttached()) {
            return;
        }

        model.getCompanyInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<Company>>() {

            @Override
            public void onSuccess(ServiceEntities<Company> entities) {
                // A null or empty reply goes through this callback's own onError with code 0, so
                // the view sees it the same way as a server error; otherwise only the first
                // company is used.
                if (entities.getEntities() == null || entities.getEntities().size() == 0) {
                    onError(0, "数据异常");
                    return;
                }

                mView.initCompanyInfo(entities.getEntities().get(0));
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void ediEmployee(EmployeeAddBody body) {
        if (!isViewAttached()) {
            return;
        }
        // Checks run in the order name, wechatPhone, cardPhone, department list, position, and
        // stop at the first failure, so only one message is shown per attempt.
        if (TextUtils.isEmpty(body.getName())) {
            mView.onError(0, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(body.getWechatPhone())) {
            mView.onError(0, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(body.getCardPhone())) {
            mView.onError(0, "请输入展示手机号");
            return;
        }
        if (body.getDepartment() == null || body.getDepartment().size() == 0) {
            mView.onError(0, "请选择部门");
            return;
        }
        if (TextUtils.isEmpty(body.getPosition())) {
            mView.onError(0, "请输入职位");
            return;
        }


        // The length checks come after the emptiness checks, so getWechatPhone and getCardPhone
        // are known to be non-null here. Only the character count is tested, so a 10-character
        // string is rejected while any 11-character string passes.
        if (body.getWechatPhone().length() != 11) {
            mView.onError(0, "请输入正确的手机号");
            return;
        }

        if (body.getCardPhone().length() != 11) {
            mView.onError(0, "请输入正确的展示手机号");
            return;
        }


        model.editEmployee(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onSuccess();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }
        });
    }
}
