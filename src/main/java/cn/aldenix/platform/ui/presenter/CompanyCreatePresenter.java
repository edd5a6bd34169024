/*
 * Creates a company from a name and address once both are filled in. Separately, it runs the
 * post-login setup for the user's default company before opening the main screen. Both flows show
 * loading on start and hide it on finish, and getAllInfo needs UserUtil to already hold a default
 * company.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanyCreateContract;
import cn.aldenix.platform.ui.model.CompanyCreateModel;
import cn.aldenix.platform.utils.UserLoginNecessaryProcess;

public class CompanyCreatePresenter extends BasePresenter<CompanyCreateContract.View> implements CompanyCreateContract.Presenter {
    private CompanyCreateContract.Model model;

    public CompanyCreatePresenter() {
        model = new CompanyCreateModel();
    }

    @Override
    public void createCompany(String name, String address) {
        if (!isViewAttached()) return;

        // Checks stop at the first missing field and report code 0.
        if (TextUtils.isEmpty(name)) {
            mView.onError(0, "请输入企业名称");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            mView.onError(0, "请输入企业所在地");
            return;
        }
        model.createCompany(mView.getHttpTag(), name, address, new HttpCallBack<ServiceEntities<Company>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Company> result) {
                // The first returned entity is handed over as the newly created company.
                mView.onSuccess(result.getEntities().get(0));
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

        });
    }

    @Override
    public void getAllInfo() {
        if (!isViewAttached()) return;

        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();

        // The default company's id selects which company the setup process loads data for.
        UserLoginNecessaryProcess.necessaryProcess(mView.getHttpTag(), defaultCompany.getId(), new UserLoginNecessaryProcess.UserLoginProcessListener() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess() {
                // The main screen is opened first and the IM connection set up afterwards; the
                // error path passes code 0 because the listener supplies only a message.
                mView.startMain();
                AldenixApplication.getInstance().initIM();
            }

            @Override
            public void onError(String msg) {
                mView.onError(0, msg);
            }
        });
    }

}
