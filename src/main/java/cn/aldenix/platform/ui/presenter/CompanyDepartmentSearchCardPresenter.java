/*
 * Runs a keyword search for company employee cards and hands the resulting list to the view,
 * showing loading while the request runs and passing on any error code and message unchanged.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyDepartmentSearchCardContract;
import cn.aldenix.platform.ui.model.CompanyDepartmentSearchCardModel;

/**
 * <p>注释: 公司员工名片搜索</p>
 */
public class CompanyDepartmentSearchCardPresenter extends BasePresenter<CompanyDepartmentSearchCardContract.View> implements CompanyDepartmentSearchCardContract.Presenter {
    private CompanyDepartmentSearchCardContract.Model model;

    public CompanyDepartmentSearchCardPresenter() {
        model = new CompanyDepartmentSearchCardModel();
    }

    @Override
    public void searchCompanyCard(String keyword) {
        // Without an attached view the search is dropped silently, with no loading indicator and
        // no error.
        if (!isViewAttached()) {
            return;
        }
        model.searchCompanyCard(mView.getHttpTag(), keyword, new HttpCallBack<ServiceEntities<UserInfo>>() {

            @Override
            public void onSuccess(ServiceEntities<UserInfo> entities) {
                // The list goes to the view without any checks or filtering, so an empty result
                // reaches it as an empty list rather than as an error.
                mView.onSuccess(entities.getEntities());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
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
