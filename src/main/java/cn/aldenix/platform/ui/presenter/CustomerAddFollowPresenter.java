/*
 * Sends a follow-up note for one customer. The customer id given at construction and the entered
 * text are put into a CustomerFollowBody and sent through the model. Loading is shown around the
 * request, and its success or error goes to the view.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerFollowBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerAddFollowContract;
import cn.aldenix.platform.ui.model.CustomerAddFollowModel;

public class CustomerAddFollowPresenter extends BasePresenter<CustomerAddFollowContract.View> implements CustomerAddFollowContract.Presenter {

    /**
     * Fixed for the presenter's lifetime, so every note is sent for this one employee-customer
     * record.
     */
    private int id;
    private CustomerAddFollowContract.Model model;

    public CustomerAddFollowPresenter(int id) {
        this.id = id;
        model = new CustomerAddFollowModel();
    }

    @Override
    public void addCustomerFollow(String content) {
        if (!isViewAttached()) {
            return;
        }
        CustomerFollowBody customerFollowBody = new CustomerFollowBody();
        // The content goes into the body as given, without local checks.
        customerFollowBody.setContent(content);
        customerFollowBody.setEmployeeCustomerId(id);
        model.addCustomerFollow(mView.getHttpTag(), customerFollowBody, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onSuccess();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }
        });
    }
}
