/*
 * Fetches the submission details of one form by id and hands the first entity of the reply to the
 * view, with loading shown for the span of the request. A missing or empty entity list becomes an
 * error with code 0 through the callback's own onError.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.FormDetail;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.FormDetailContract;
import cn.aldenix.platform.ui.model.FormDetailModel;

public class FormDetailPresenter extends BasePresenter<FormDetailContract.View> implements FormDetailContract.Presenter {


    private FormDetailContract.Model model;

    public FormDetailPresenter() {
        model = new FormDetailModel();
    }

    @Override
    public void getFormSubmitList(Integer id) {
        // Without an attached view no request is made.
        if (!isViewAttached()) return;

        model.getFormSubmitList(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<FormDetail>>() {

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<FormDetail> data) {
                if (data.getEntities() == null || data.getEntities().size() == 0) {
                    this.onError(0, "数据异常");
                    return;
                }

                // Any further entities in the reply are ignored.
                final FormDetail formDetail = data.getEntities().get(0);
                mView.onSuccess(formDetail);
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
