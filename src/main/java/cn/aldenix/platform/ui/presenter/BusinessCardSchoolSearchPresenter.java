/*
 * Forwards a school search by keyword and page number to the model. It reports the entity list,
 * errors and loading state back to the view, and skips the request when no view is attached at
 * call time.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardSchoolSearchContract;
import cn.aldenix.platform.ui.model.BusinessCardSchoolSearchModel;

public class BusinessCardSchoolSearchPresenter extends BasePresenter<BusinessCardSchoolSearchContract.View> implements BusinessCardSchoolSearchContract.Presenter {

    private BusinessCardSchoolSearchContract.Model model = new BusinessCardSchoolSearchModel();

    @Override
    public void searchSchoolList(String keyword, int page) {
        if (!isViewAttached()) {
            return;
        }
        // The keyword and page go to the model unchanged, so paging is left to the caller. Each
        // callback checks mView for null before using it, because the response arrives after this
        // method has returned.
        model.searchSchoolList(mView.getHttpTag(), keyword, page, new HttpCallBack<ServiceEntities<String>>() {
            @Override
            public void onSuccess(ServiceEntities<String> stringServiceEntities) {
                if (mView != null) {
                    mView.onResultSuccess(stringServiceEntities.getEntities());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null) {
                    mView.onError(code, msg);
                }
            }

            @Override
            public void onStart() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
