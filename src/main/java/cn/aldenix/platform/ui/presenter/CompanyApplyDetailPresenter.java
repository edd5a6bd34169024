/*
 * Sends a new status for one employee application. On success it hands that same status back to
 * the view, with loading shown on start and hidden on finish.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyApplyDetailContract;
import cn.aldenix.platform.ui.model.CompanyApplyDetailModel;

public class CompanyApplyDetailPresenter extends BasePresenter<CompanyApplyDetailContract.View> implements CompanyApplyDetailContract.Presenter {
    private CompanyApplyDetailContract.Model model;
    public CompanyApplyDetailPresenter() {
        model = new CompanyApplyDetailModel();
    }

    @Override
    public void modifyApplyStatus(Long id, int status) {
        if (!isViewAttached()) return;

        model.modifyApplyStatus(mView.getHttpTag(), id, status, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                // The status comes from the method argument, since the Void response carries
                // nothing the view could use.
                mView.onSuccess(status);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }
}
