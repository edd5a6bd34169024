/*
 * Fetches the company's employee list for an information screen and reports whether the current
 * user may manage the company. The list request goes through the model with the view's HTTP tag
 * and drives the view's loading and error methods. The manager check reads the stored user info
 * without a request.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyDetailContract;
import cn.aldenix.platform.ui.model.CompanyDetailModel;

/**
 * <p>注释: 信息查看</p>
 */
public class CompanyDetailPresenter extends BasePresenter<CompanyDetailContract.View>
        implements CompanyDetailContract.Presenter {
    private CompanyDetailContract.Model model;


    public CompanyDetailPresenter() {
        model = new CompanyDetailModel();
    }

    @Override
    public void getCompanyEmployeeList() {
        if (!isViewAttached()) {
            return;
        }

        model.getCompanyEmployeeList(mView.getHttpTag(), new HttpCallBack<ServiceEntities<UserInfo>>() {

            @Override
            public void onSuccess(ServiceEntities<UserInfo> entities) {
                // A null or empty list ends here without calling the view, so the view gets no
                // success call and keeps whatever it showed before.
                if (entities.getEntities() == null) {
                    return;
                }

                if (entities.getEntities().size() == 0) {
                    return;
                }

                mView.onSuccess(entities.getEntities());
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
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getCompanyManager() {
        if (!isViewAttached()) {
            return;
        }


        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        // The flag is read from UserUtil's current user info on every call rather than kept in a
        // field, so it follows the latest stored user.
        if (userInfo.isAppManager()) {
            mView.showCompanyApply(true);
        } else {
            mView.showCompanyApply(false);
        }
    }
}
