/*
 * Drives the login screen: each public method returns at once if no view is attached, otherwise
 * calls the model, DKYServiceUtil or the UMeng share API and turns the callback outcome into view
 * calls for loading state, errors and the next step. Login state is shared through the UserUtil
 * singleton: a token is saved by either login path, hasUserInfo stores the user, getCompanyList
 * stores the companies and may set the default company, and getAllInfo reads that default company.
 * WeChat login runs wxAuthorization, then wxLogin, which either logs in an already bound account
 * or fetches the WeChat profile so the view can bind it.
 */
package cn.aldenix.platform.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.AccountLoginContract;
import cn.aldenix.platform.ui.model.AccountLoginModel;
import cn.aldenix.platform.utils.UserLoginNecessaryProcess;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class AccountLoginPresenter extends BasePresenter<AccountLoginContract.View> implements AccountLoginContract.Presenter {

    /**
     * Created once in the constructor and used by every model-backed request of this presenter.
     */
    private AccountLoginContract.Model model;

    public AccountLoginPresenter() {
        model = new AccountLoginModel();
    }

    @Override
    public void sendPhoneCode(String phone) {
        if (!isViewAttached()) {
            return;
        }

        model.sendPhoneCode(mView.getHttpTag(), phone, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                mView.onCodeSuccess(phone);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void accountLogin(String account, String password) {
        if (!isViewAttached()) {
            return;
        }

        // Checks run in order and the first failure reports code -1 without any request: empty
        // account, empty password, then length, so "abc12" with five characters is rejected.
        if (TextUtils.isEmpty(account)) {
            mView.onError(-1, "请输入账号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            mView.onError(-1, "请输入密码");
            return;
        }

        if (password.length() < 6) {
            mView.onError(-1, "密码不能小于6个字符");
            return;
        }

        // No onFinish is overridden here, so loading is hidden only on error; on success it stays
        // visible while the view moves to its next step.
        model.accountLogin(mView.getHttpTag(), account, password, new HttpCallBack<TokenBean>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(TokenBean entities) {
                // The token is stored before onLoginSuccess so the view's follow-up calls can read
                // it from UserUtil.
                UserUtil.getInstance().saveToken(entities);
                mView.onLoginSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.hideLoading();
                mView.onError(errorCode, errorMessage);
            }
        });
    }


    @Override
    public void hasUserInfo() {
        if (!isViewAttached()) {
            return;
        }

        // Shows no loading of its own on start, but hides it in onFinish whatever the outcome.
        model.getUserInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<UserInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ServiceEntities<UserInfo> userInfoServiceEntities) {
                // A null or empty list means the account has no profile yet; otherwise only the
                // first entity is stored.
                if (userInfoServiceEntities.getEntities() == null || userInfoServiceEntities.getEntities().size() == 0) {
                    mView.hideLoading();
                    mView.noUserInfo();
                    return;
                }

                UserInfo userInfo = userInfoServiceEntities.getEntities().get(0);
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.hasUserInfo();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getCompanyList() {
        if (!isViewAttached()) {
            return;
        }

        model.getCompanyList(mView.getHttpTag(), new HttpCallBack<ServiceEntities<Company>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ServiceEntities<Company> companyListServiceEntities) {

                // The list is stored before it is checked, so a null or empty reply is stored too.
                List<Company> companies = companyListServiceEntities.getEntities();
                UserUtil.getInstance().saveCompanyList(companies);
                // Zero companies calls lackCompany; exactly one becomes the default and
                // onCompanySign is called with loading still visible; two or more hide loading and
                // call onCompanyMult so the user can choose.
                if (companies == null || companies.size() == 0) {
                    mView.lackCompany();
                } else if (companies.size() == 1) {
                    Company company = companies.get(0);
                    UserUtil.getInstance().setDefalutCompany(company);
                    mView.onCompanySign();
                } else {
                    mView.hideLoading();
                    mView.onCompanyMult();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.hideLoading();
                mView.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void getAllInfo() {
        if (!isViewAttached()) {
            return;
        }

        // Needs a default company already set in UserUtil, as getCompanyList does when the account
        // has exactly one company.
        Company company = UserUtil.getInstance().getDefaultCompany();
        UserLoginNecessaryProcess.necessaryProcess(mView.getHttpTag(), company.getId(),
                new UserLoginNecessaryProcess.UserLoginProcessListener() {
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
                        // IM is started only after the process succeeds and after the view has
                        // been told.
                        mView.onCardAllInfoSuccess();
                        AldenixApplication.getInstance().initIM();
                    }

                    @Override
                    public void onError(String error) {
                        // The process reports only a message, so the view gets error code 0.
                        mView.onError(0, error);
                    }
                });
    }

    @Override
    public void getEmployeeApplyInfo() {
        if (!isViewAttached()) {
            return;
        }

        model.getEmployeeApplyInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<EmployeeApply>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ServiceEntities<EmployeeApply> employeeApplyServiceEntities) {
                // The view receives null both when no application exists and when the application
                // has no company, so it handles both cases the same way.
                if (employeeApplyServiceEntities.getEntities() == null || employeeApplyServiceEntities.getEntities().size() == 0) {
                    mView.onEmployeeApplyInfo(null);
                    return;
                }

                EmployeeApply apply = employeeApplyServiceEntities.getEntities().get(0);
                if (apply.getCompany() == null) {
                    mView.onEmployeeApplyInfo(null);
                } else {
                    mView.onEmployeeApplyInfo(apply);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void wxAuthorization(Activity activity) {
        if (!isViewAttached()) {
            return;
        }

        // Runs OAuth for WeChat through the UMeng share API; the listener below turns its four
        // outcomes into view calls.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.doOauthVerify(activity,
                SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // If the result map is null, get throws and the catch reports "授权失败:-1"; a
                        // missing key only yields a null value that is passed on to the view.
                        try {
                            String openid = map.get("openid");
                            String accessToken = map.get("access_token");
                            mView.hideLoading();
                            mView.wxAuthSuccess(accessToken, openid);
                        } catch (Exception ign) {
                            mView.hideLoading();
                            mView.onError(-1, "授权失败:-1");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        mView.hideLoading();
                        // A null or empty message gives the generic failure text; a message
                        // containing "2008" gives the prompt to install the WeChat client; any
                        // other message is appended to the failure text.
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            mView.onError(-1, "授权失败");
                            return;
                        }

                        if (msg.contains("2008")) {
                            mView.onError(-1, "请先安装微信客户端");
                        } else {
                            mView.onError(-1, "授权失败" + msg);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        mView.hideLoading();
                        mView.onError(-1, "您取消了授权");
                    }
                });
    }

    @Override
    public void wxLogin(String accessToken, String wxOpenId) {
        if (!isViewAttached()) {
            return;
        }

        // No onFinish is overridden, so loading stays visible into the follow-up request, whose
        // own callbacks hide it.
        DKYServiceUtil.getInstance().getWXBindInfo(mView.getHttpTag(), wxOpenId, new HttpCallBack<Boolean>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Boolean entities) {
                // True means the WeChat account is already bound and logs in by openid; false
                // fetches the WeChat profile so the view can offer binding.
                if (entities) {
                    wxLogin(wxOpenId);
                } else {
                    getWXUserInfo(accessToken, wxOpenId);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.hideLoading();
                mView.onError(errorCode, errorMessage);
            }
        });
    }


    /**
     * Each entity is a JSON string whose "result" object holds headimgurl and nickname, which go
     * to wxBindUser with the openid. An empty reply returns without any view call, though onFinish
     * still hides loading.
     */
    private void getWXUserInfo(String accessToken, String wxOpenId) {
        DKYServiceUtil.getInstance().getWXUserInfo(mView.getHttpTag(), wxOpenId, accessToken, new HttpCallBack<ServiceEntities<String>>() {
            @Override
            public void onSuccess(ServiceEntities<String> entities) {
                if (entities == null || entities.getEntities() == null || entities.getEntities().size() == 0) {
                    return;
                }

                String info = entities.getEntities().get(0);
                JSONObject jsonObject = JSON.parseObject(info);
                JSONObject dataObj = jsonObject.getJSONObject("result");
                String headImgUrl = dataObj.getString("headimgurl");
                String username = dataObj.getString("nickname");
                mView.wxBindUser(wxOpenId, headImgUrl, username);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.onError(errorCode, errorMessage);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Logs in with the openid alone; like accountLogin it stores the token before onLoginSuccess
     * and hides loading only on error.
     */
    private void wxLogin(String wxOpenId) {
        DKYServiceUtil.getInstance().wxLogin(mView.getHttpTag(), wxOpenId, new HttpCallBack<TokenBean>() {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                UserUtil.getInstance().saveToken(tokenBean);
                mView.onLoginSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mView.hideLoading();
                mView.onError(errorCode, errorMessage);
            }

        });
    }
}
