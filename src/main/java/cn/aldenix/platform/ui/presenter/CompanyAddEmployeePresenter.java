/*
 * Checks the new employee's name, phone and post locally, then sends them to the model. The view
 * gets a loading indicator during the request and, at the end, either success or the error code
 * and message from the callback.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyAddEmployeeContract;
import cn.aldenix.platform.ui.model.CompanyAddEmployeeModel;

public class CompanyAddEmployeePresenter extends BasePresenter<CompanyAddEmployeeContract.View> implements CompanyAddEmployeeContract.Presenter {
    private CompanyAddEmployeeContract.Model model;

    public CompanyAddEmployeePresenter() {
        model = new CompanyAddEmployeeModel();
    }

    @Override
    public void addCompanyEmployee(String name, String phone, String post) {
        if (!isViewAttached()) return;
        // Checks run in order and stop at the first failure, so only one message shows; local
        // checks report code 0.
        if (TextUtils.isEmpty(name)) {
            mView.onError(0, "请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            mView.onError(0, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(post)) {
            mView.onError(0, "请输入职位");
            return;
        }

        // Only the length is tested, and phone is non-empty by this point. Any 11-character string
        // passes, while 10 characters fail.
        if (phone.length() != 11) {
            mView.onError(0, "请输入正确的手机号");
            return;
        }

        // The loading indicator appears only after every local check has passed.
        model.addCompanyEmployee(mView.getHttpTag(), name, phone, post, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                mView.onSuccess();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }
}
