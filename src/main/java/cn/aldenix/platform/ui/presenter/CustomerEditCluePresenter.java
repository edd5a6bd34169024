/*
 * Saves edited clue details for a customer, and loads a customer record so the edit view can fill
 * in its fields. Both requests show the view's loading indicator from start to finish.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerClueBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerEditClueContract;
import cn.aldenix.platform.ui.model.CustomerEditClueModel;

public class CustomerEditCluePresenter extends BasePresenter<CustomerEditClueContract.View> implements CustomerEditClueContract.Presenter {
    private CustomerEditClueContract.Model model;

    public CustomerEditCluePresenter() {
        model = new CustomerEditClueModel();
    }

    @Override
    public void saveCustomerClueInfo(CustomerClueBody body) {
        // Nothing is sent when no view is attached. The body goes to the model as given, and
        // success only signals the view without returning any data.
        if (!isViewAttached()) return;
        model.saveCustomerClueInfo(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> voidServiceEntities) {
                mView.onSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code,msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }
        });
    }

    @Override
    public void getCustomerDetail(int id) {
        if (!isViewAttached()) return;
        model.getCustomerDetail(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<CustomerRecord>>() {
            @Override
            public void onSuccess(ServiceEntities<CustomerRecord> entities) {
                // The first entity in the response is handed to onInitData to fill the form.
                mView.onInitData(entities.getEntities().get(0));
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
            public void onError(int code, String msg) {
                // Errors reach the view with code 1 in place of the server code, the same as
                // CustomerDetailPresenter.getCustomerDetail.
                mView.onError(1, msg);
            }
        });
    }
}
