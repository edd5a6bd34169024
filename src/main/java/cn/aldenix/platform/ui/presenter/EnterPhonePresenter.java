/*
 * Asks the model to send a code to a phone number and shows loading from the start to the end of
 * that request. On success it hands the view the same number it was given, since the reply carries
 * no data.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.EnterPhoneContract;
import cn.aldenix.platform.ui.model.EnterPhoneModel;

public class EnterPhonePresenter extends BasePresenter<EnterPhoneContract.View> implements EnterPhoneContract.Presenter {

    private EnterPhoneContract.Model model;

    public EnterPhonePresenter() {
        model = new EnterPhoneModel();
    }

    @Override
    public void sendPhoneCode(final String phone) {
        // Nothing is sent without an attached view, because every callback reports to mView.
        if (!isViewAttached()) return;


        model.sendPhoneCode(mView.getHttpTag(), phone, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // phone is final so the anonymous callback can capture it; the view gets the
                // caller's number, not anything from the reply.
                mView.onSuccess(phone);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });

    }

}
