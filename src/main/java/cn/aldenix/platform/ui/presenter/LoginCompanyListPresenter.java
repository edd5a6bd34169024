/*
 * Backs company selection after login. It reads the cached company list from UserUtil, stores the
 * picked company as the default, and then runs the required post-login process for that company.
 * getAllInfo reads the stored default company, so a default must already exist, for example one
 * set by setDefaultCompany.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.LoginCompanyListContract;
import cn.aldenix.platform.ui.model.LoginCompanyListModel;
import cn.aldenix.platform.utils.UserLoginNecessaryProcess;

import java.util.List;

public class LoginCompanyListPresenter extends BasePresenter<LoginCompanyListContract.View> implements LoginCompanyListContract.Presenter {
    
    private LoginCompanyListContract.Model model;

    public LoginCompanyListPresenter(){
        model = new LoginCompanyListModel();
    }
    
    @Override
    public void getUserInfoList() {
        if (!isViewAttached()) return;
        List<Company> companyList = UserUtil.getInstance().getCompanyList();
        if(companyList == null){
            mView.onError(0,"数据异常");
        }else{
            mView.onSucess(companyList);
        }
    }

    @Override
    public void setDefaultCompany(Company company) {
        if (!isViewAttached()) return;
        UserUtil.getInstance().setDefalutCompany(company);
        mView.setDefaultCompanySuccess();
    }

    @Override
    public void getAllInfo() {
        if (!isViewAttached()) return;
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        UserLoginNecessaryProcess.necessaryProcess(mView.getHttpTag(),defaultCompany.getId(), new UserLoginNecessaryProcess.UserLoginProcessListener() {
            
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
                // IM is initialised only after the post-login process succeeds, and after the view
                // has been told.
                mView.onUserAllInfoSuccess();
                AldenixApplication.getInstance().initIM();
            }

            @Override
            public void onError(String errorMsg) {
                mView.onError(0,errorMsg);
            }
        });
    }
}
