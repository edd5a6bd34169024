/*
 * Manages switching and refreshing the user's default company. intiData shows the cached
 * companies, and changeDefaultCompany runs the shared post-login process for the chosen id and
 * stores that company as default only once the process succeeds. refreshUserInfo fetches the
 * company list, saves it, then hands it to getUserInfo, which finds the cached default in the new
 * list, reruns the post-login process for it and posts a MessageEvent on EventBus on success. The
 * loading indicator shown when the refresh starts is hidden on every path that getUserInfo can end
 * on.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanySelectContract;
import cn.aldenix.platform.ui.model.CompanySelectModel;
import cn.aldenix.platform.utils.UserLoginNecessaryProcess;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanySelectPresenter extends BasePresenter<CompanySelectContract.View> implements CompanySelectContract.Presenter {

    private CompanySelectContract.Model model;

    public CompanySelectPresenter() {
        model = new CompanySelectModel();
    }

    @Override
    public void intiData() {
        // Reads both values from the UserUtil cache without any network call.
        if (!isViewAttached()){
            return;
        }
        List<Company> companyList = UserUtil.getInstance().getCompanyList();
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        mView.initData(defaultCompany, companyList);
    }

    @Override
    public void changeDefaultCompany(final Company item) {
        if (!isViewAttached()){
            return;
        }
        UserLoginNecessaryProcess.necessaryProcess(mView.getHttpTag(), item.getId(), new UserLoginNecessaryProcess.UserLoginProcessListener() {
            @Override
            public void onError(String message) {
                mView.onError(0, message);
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
            public void onSuccess() {
                // The default is replaced only here, so a failed process keeps the previous
                // default company.
                UserUtil.getInstance().setDefalutCompany(item);
                mView.onUserInfoSuccess();
            }
        });
    }

    @Override
    public void refreshUserInfo() {
        if (!isViewAttached()){
            return;
        }
        // This callback has no onFinish, because loading must last through both the list request
        // and the process that follows. hideLoading is called on error here and on each exit of
        // getUserInfo instead.
        model.getCompanyList(mView.getHttpTag(), new HttpCallBack<ServiceEntities<Company>>() {
            @Override
            public void onSuccess(ServiceEntities<Company> entities) {
                List<Company> companyList = entities.getEntities();
                // The new list is saved before the default is matched against it.
                UserUtil.getInstance().saveCompanyList(companyList);
                getUserInfo(companyList);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.onError(code, message);
            }
        });
    }

    /**
     * Each exit hides loading: at once for a null list, for a default without an id, or when the
     * default is not in the list, and through the process's onFinish otherwise.
     */
    private void getUserInfo(List<Company> companyList) {
        if (companyList==null){
            mView.hideLoading();
            return;
        }
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        final Integer defaultId = defaultCompany.getId();
        if (defaultId==null){
            mView.hideLoading();
            return;
        }
        // The view gets the new list with the cached default before matching, so it is refreshed
        // even when the process is not run.
        mView.initData(defaultCompany,companyList);
        boolean hasTheValue = false;
        for (Company company : companyList) {
            // Ids are Integer, so they are compared with equals. A match replaces the cached
            // default with the server's copy of the same company.
            if (defaultId.equals(company.getId())){
                hasTheValue = true;
                UserUtil.getInstance().setDefalutCompany(company);
                break;
            }
        }
        if (hasTheValue){
            UserLoginNecessaryProcess.necessaryProcess(mView.getHttpTag(), defaultId, new UserLoginNecessaryProcess.UserLoginProcessListener() {
                @Override
                public void onError(String message) {
                    mView.onError(-1,message);
                }

                @Override
                public void onFinish() {
                    mView.hideLoading();
                }

                // Loading is already showing from refreshUserInfo, so nothing happens on start.
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    // Posts a MessageEvent with code 10006 on the default bus for its subscribers;
                    // the view itself is not called here.
                    EventBus.getDefault().post(new MessageEvent(10006));
                }
            });
        }else {
            mView.hideLoading();
        }
    }
}
