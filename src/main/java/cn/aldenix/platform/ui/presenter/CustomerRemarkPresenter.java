/*
 * Loads a customer's remark through the model and hands the view a single CustomerRemark. Nothing
 * is requested unless a view is attached. The callback shows loading on start, hides it on finish,
 * and passes error codes and messages to the view unchanged.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerRemarkContract;
import cn.aldenix.platform.ui.model.CustomerRemarkModel;

import java.util.List;

public class CustomerRemarkPresenter extends BasePresenter<CustomerRemarkContract.View> implements CustomerRemarkContract.Presenter {


    private CustomerRemarkContract.Model model = new CustomerRemarkModel();


    @Override
    public void getCustomerRemark(int customerId) {
        if (!isViewAttached()) {
            return;
        }
        model.getCustomerRemark(mView.getHttpTag(), customerId, new HttpCallBack<ServiceEntities<CustomerRemark>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<CustomerRemark> entities) {
                List<CustomerRemark> list = entities.getEntities();
                // An empty entity list yields a new blank CustomerRemark instead of null, so the
                // view always gets an object; when there are several entries, only the first is
                // used.
                mView.onSuccess(list.size() == 0 ? new CustomerRemark() : list.get(0));
            }

            @Override
            public void onError(int retCode, String message) {
                mView.onError(retCode, message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });

    }
}
