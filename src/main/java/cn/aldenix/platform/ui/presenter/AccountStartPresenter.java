/*
 * Drives the account start screen: it checks the server for a user profile, loads the user's
 * companies to decide whether one must be picked, runs the post-login setup for the default
 * company, and handles WeChat sign-in. Each public method returns at once if no view is attached,
 * and reports results only through view callbacks such as noUserInfo, onCompanySign or wxBindUser.
 * UserUtil is the shared store: profiles, company lists, the default company and tokens are saved
 * there for later steps and other screens. WeChat sign-in runs in stages: authorization yields an
 * access token and openid, wxLogin checks whether that openid is bound, and then either logs in or
 * fetches the WeChat profile for binding.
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
import cn.aldenix.platform.ui.contract.AccountStartContract;
import cn.aldenix.platform.ui.model.AccountStartModel;
import cn.aldenix.platform.utils.UserLoginNecessaryProcess;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class AccountStartPresenter extends BasePresenter<AccountStartContract.View> implements AccountStartContract.Presenter {
    /**
     * Model that performs the HTTP calls; each request is tagged with the view's getHttpTag value.
     */
    private AccountStartContract.Model model = new AccountStartModel();

    @Override
    public void hasUserInfo() {
        if (!isViewAttached()) {
            return;
        }
        model.getUserInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<UserInfo>>() {
            @Override
            public void onStart() {}

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<UserInfo> entities) {
                // A null or empty list means the account has no profile yet. Otherwise only the
                // first entity is used, and it is cached in UserUtil before the view is told. Both
                // the empty branch and onFinish hide the loading indicator.
                if (entities.getEntities() == null || entities.getEntities().size() == 0) {
                    //无用户
                    mView.hideLoading();
                    mView.noUserInfo();
                } else {
                    //保存用户信息
                    UserInfo userInfo = entities.getEntities().get(0);
                    UserUtil.getInstance().saveUserInfo(userInfo);
                    mView.hasUserInfo();
                }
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
            public void onStart() {}

            @Override
            public void onFinish() {}

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<Company> entities) {
                List<Company> companies = entities.getEntities();
                // The list is handed to saveCompanyList before branching, even when it is null or
                // empty.
                UserUtil.getInstance().saveCompanyList(companies);
                // Three outcomes: none gives lackCompany; exactly one becomes the default and
                // gives onCompanySign; two or more give onCompanyMult so the user can choose.
                // Loading is hidden only on error and in the multi-company branch, so the other
                // two branches leave it showing for the view's next step.
                if (companies == null || companies.size() == 0) {
                    mView.lackCompany();
                } else if (companies.size() == 1) {
                    //只有一家公司，设为默认公司
                    Company company = companies.get(0);
                    UserUtil.getInstance().setDefalutCompany(company);
                    mView.onCompanySign();
                } else {
                    //多公司
                    mView.hideLoading();
                    mView.onCompanyMult();
                }
            }
        });
    }

    @Override
    public void getAllInfo() {
        if (!isViewAttached()) {
            return;
        }
        // Reads the default company set by getCompanyList or by the user; its id scopes the setup
        // steps run by necessaryProcess.
        final Company company = UserUtil.getInstance().getDefaultCompany();
        UserLoginNecessaryProcess.necessaryProcess(mView.getHttpTag(), company.getId(), new UserLoginNecessaryProcess.UserLoginProcessListener() {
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
                // The view is notified first, and then the application's IM is initialised, only
                // after the setup succeeded.
                mView.onCardAllInfoSuccess();
                AldenixApplication.getInstance().initIM();
            }

            @Override
            public void onError(String msg) {
                // The listener supplies no error code, so 0 is passed.
                mView.onError(0,msg);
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
            public void onStart() {}

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<EmployeeApply> entities) {
                if (entities.getEntities() == null || entities.getEntities().size() == 0) {
                    mView.onEmployeeApplyInfo(null);
                    return;
                }
                EmployeeApply apply = entities.getEntities().get(0);
                if (apply.getCompany() == null) {
                    mView.onEmployeeApplyInfo(null);
                } else {
                    mView.onEmployeeApplyInfo(apply);
                }
            }
        });
    }


    @Override
    public void wxAuthorization(Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        // Umeng OAuth against the WeChat platform; each listener outcome hides the loading shown
        // in onStart and maps to one view callback.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                mView.showLoading();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // openid and access_token are read from the result map and passed on in the order
                // (accessToken, openid). Any exception here, including one from a null map, is
                // reported as an authorization failure with code -1.
                try {
                    String openid = map.get("openid");
                    String accessToken = map.get("access_token");
                    mView.hideLoading();
                    mView.wxAuthSuccess(accessToken, openid);
                } catch (Exception e) {
                    mView.hideLoading();
                    mView.onError(-1, "授权失败:-1");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                mView.hideLoading();
                // An empty message gives a generic failure; a message containing "2008" gets a
                // prompt to install the WeChat client; any other message is appended to the
                // failure text. All three use code -1.
                String msg = throwable.getMessage();
                if (TextUtils.isEmpty(msg)) {
                    mView.onError(-1, "授权失败");
                } else {
                    if (msg.contains("2008")) {
                        mView.onError(-1, "请先安装微信客户端");
                    } else {
                        mView.onError(-1, "授权失败" + msg);
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                mView.hideLoading();
                // Cancellation is reported through onError with code -1.
                mView.onError(-1, "您取消了授权");
            }
        });
    }

    @Override
    public void wxLogin(final String token, final String openId) {
        // 先获取wx绑定信息
        if (!isViewAttached()) {
            return;
        }
        // The server answers true when this openid is already bound to an account. Loading starts
        // here and stays up across the follow-up request; the error paths hide it.
        DKYServiceUtil.getInstance().getWXBindInfo(mView.getHttpTag(), openId, new HttpCallBack<Boolean>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    // 微信已经绑定过了 走登录流程
                    wxLogin(openId);
                } else {
                    //微信没有绑定 走绑定流程  去获取用户信息
                    getWXUserInfo(token, openId);
                }
            }
        });
    }

    /**
     * 获取微信用户信息
     */
    private void getWXUserInfo(String wxAccessToken, final String openId) {
        // Fetches the WeChat profile through the server using the openid and the WeChat access
        // token; loading is cleared in onFinish.
        DKYServiceUtil.getInstance().getWXUserInfo(mView.getHttpTag(), openId, wxAccessToken, new HttpCallBack<ServiceEntities<String>>() {
            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<String> entities) {
                // Only the first entity is used: it is a JSON string whose "result" object holds
                // headimgurl and nickname. A null or empty response calls nothing on the view
                // except the loading cleared in onFinish.
                if (entities != null && entities.getEntities() != null && entities.getEntities().size() != 0) {
                    JSONObject object = JSON.parseObject(entities.getEntities().get(0));
                    JSONObject object2 = object.getJSONObject("result");
                    String headerUrl = object2.getString("headimgurl");
                    String nickName = object2.getString("nickname");
                    // 打开绑定页面
                    mView.wxBindUser(openId, headerUrl, nickName);
                }
            }
        });
    }

    private void wxLogin(String openId) {
        // Exchanges the bound openid for a token, which is saved through UserUtil before
        // onLoginSuccess is called.
        DKYServiceUtil.getInstance().wxLogin(mView.getHttpTag(), openId, new HttpCallBack<TokenBean>() {
            @Override
            public void onError(int code, String message) {
                mView.hideLoading();
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(TokenBean token) {
                UserUtil.getInstance().saveToken(token);
                mView.onLoginSuccess();
            }
        });
    }


}
