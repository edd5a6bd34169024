/*
 * Drives a sign-in screen through a chain of requests: sending a phone code, logging in with it,
 * then fetching the user profile, the company list, the employee application and the post-login
 * data, plus binding a WeChat auth code. Every public method first checks that a view is attached,
 * then starts a request through the model, UserLoginNecessaryProcess or DKYServiceUtil and turns
 * its callbacks into view calls. Results are stored in the UserUtil singleton, so later steps can
 * read what earlier ones saved. The loading indicator is not shown and hidden within each call:
 * some steps leave it visible on success and a later step hides it.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.PhoneCodeLoginContract;
import cn.aldenix.platform.ui.model.PhoneCodeLoginModel;
import cn.aldenix.platform.utils.UserLoginNecessaryProcess;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;

import java.util.List;

public class PhoneCodeLoginPresenter extends BasePresenter<PhoneCodeLoginContract.View> implements PhoneCodeLoginContract.Presenter {

    private PhoneCodeLoginContract.Model model;

    public PhoneCodeLoginPresenter() {
        this.model = new PhoneCodeLoginModel();
    }

    @Override
    public void sendPhoneCode(String phone) {
        // This guard opens every public method here, so a call made while no view is attached
        // sends no request at all.
        if(!isViewAttached()){
            return;
        }
        model.sendPhoneCode(mView.getHttpTag(), phone, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart(){
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onCodeSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.onCodeError(code,message);
            }

            @Override
            public void onFinish(){
                mView.hideLoading();
            }
        });
    }

    @Override
    public void login(String phone, String code) {
        if(!isViewAttached()){
            return;
        }
        // The loading indicator shown at start is hidden only on error; after a successful login
        // it stays visible, and the empty onFinish keeps it that way.
        model.login(mView.getHttpTag(),phone,code, new HttpCallBack<TokenBean>() {
            @Override
            public void onStart(){
                mView.showLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.onError(code,message);
            }

            @Override
            public void onFinish(){
                //注意此处不需要返回结束
            }

            @Override
            public void onSuccess(TokenBean tokenBean) {
                // The token is stored before the view is told, so whatever the view starts next
                // can already read it from UserUtil.
                UserUtil.getInstance().saveToken(tokenBean);
                mView.onLoginSuccess();
            }
        });

    }

    @Override
    public void hasUserInfo() {
        if(!isViewAttached()){
            return;
        }
        // Nothing is shown at start, but onFinish hides loading, which ends an indicator left up
        // by an earlier step such as login.
        model.getUserInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<UserInfo>>() {
            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {}

            @Override
            public void onSuccess(ServiceEntities<UserInfo> entities) {
                // A null or empty list means the account has no profile: the view gets noUserInfo
                // and nothing is saved.
                if(entities.getEntities()==null || entities.getEntities().size() == 0){
                    mView.hideLoading();
                    mView.noUserInfo();
                    return;
                }
                // Only the first entry is used; any further entries are ignored.
                UserInfo userInfo = entities.getEntities().get(0);
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.hasUserInfo();
            }
        });
    }

    @Override
    public void getCompanyList() {
        if(!isViewAttached()){
            return;
        }
        model.getCompanyList(mView.getHttpTag(), new HttpCallBack<ServiceEntities<Company>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                //此处不执行任何操作
            }

            @Override
            public void onSuccess(ServiceEntities<Company> entities) {
                List<Company> companyList = entities.getEntities();
                // The list is saved before it is checked, so a null or empty result is stored as
                // well.
                UserUtil.getInstance().saveCompanyList(companyList);
                if(companyList == null || companyList.size() == 0){//当前没有任何公司
                    mView.lackCompany();
                    return;
                }
                // For example, one company becomes the default and loading stays visible for the
                // next step; three companies hide loading so the user can pick one.
                if(companyList.size() == 1){
                    Company company = companyList.get(0);
                    UserUtil.getInstance().setDefalutCompany(company);
                    mView.onCompanySign();
                }else{
                    mView.hideLoading();
                    mView.onCompanyMult();//请选择公司
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.onError(code,message);
            }

        });
    }

    @Override
    public void getAllInfo() {
        if(!isViewAttached()){
            return;
        }
        //获取默认公司
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        // Needs a default company already stored in UserUtil, for example by getCompanyList when
        // exactly one company came back.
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
                // The view is told first, then IM is started on the application.
                mView.onCardAllInfoSuccess();
                //初始化IM
                AldenixApplication.getInstance().initIM();
            }

            @Override
            public void onError(String error) {
                // This listener gives no numeric code, so 0 is passed to the view.
                mView.onError(0,error);
            }

        });
    }

    @Override
    public void getEmployeeApplyInfo(){
        if(!isViewAttached()){
            return;
        }
        model.getEmployeeApplyInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<EmployeeApply>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<EmployeeApply> entities) {
                // Both an empty list and a first entry without a company reach the view as null,
                // so it sees a single "no application" case.
                if(entities.getEntities() == null || entities.getEntities().size() == 0){
                    mView.onEmployeeApplyInfo(null);
                    return;
                }
                EmployeeApply employeeApply = entities.getEntities().get(0);
                if(employeeApply.getCompany() == null){
                    //没有申请信息
                    mView.onEmployeeApplyInfo(null);
                    return;
                }
                mView.onEmployeeApplyInfo(employeeApply);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code,message);
            }

        });
    }

    @Override
    public void wxBindUser(String authCode) {
        if(!isViewAttached()){
            return;
        }
        // A successful bind does not end the flow: it goes on to getCompanyList, which hides
        // loading or leaves it up depending on how many companies come back.
        DKYServiceUtil.getInstance().wxBindUser(mView.getHttpTag(),authCode,new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                getCompanyList();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.onError(code,message);
            }

        });
    }

}
