/*
 * Manages the WeChat link of the signed-in account. Binding runs in two stages: the Umeng OAuth
 * flow obtains an openid, then wxBindUser registers it with the service and writes it into the
 * cached user info. Unbinding calls the service and then clears the cached openid. The loading
 * indicator shown when OAuth starts stays up across both stages. It is hidden either by an OAuth
 * failure path or by wxBindUser's onFinish.
 */
package cn.aldenix.platform.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.aldenix.platform.bean.DKYUserInfo;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.SettingContract;
import cn.aldenix.platform.utils.dky.DKYDataUtil;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void unbindWx(String openid) {
        if (!isViewAttached()) return;
        DKYServiceUtil.getInstance().wxUnbind(mView.getHttpTag(), openid, new HttpCallBack<Void>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }

            @Override
            public void onSuccess(Void s) {
                // The cached user is changed only after the server confirms. The openid becomes an
                // empty string rather than null.
                DKYUserInfo userInfo = DKYDataUtil.getInstance().getUserInfo();
                userInfo.setOpenid("");
                DKYDataUtil.getInstance().setUserInfo(userInfo);
                mView.unbindSuccess();
            }
        });
    }

    @Override
    public void wxAuthorization(Activity activity) {
        if (!isViewAttached()) return;
        UMShareAPI.get(activity).doOauthVerify(activity, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                mView.showLoading();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Any exception here, such as data being null, ends the flow with a generic
                // failure. Loading is hidden here because wxBindUser will not run.
                try {
                    final String openId = data.get("openid");
                    // Loading is left showing; wxBindUser's onFinish hides it once the bind
                    // request ends.
                    wxBindUser(openId);
                } catch (Exception e) {
                    mView.hideLoading();
                    mView.onError(-1, "授权失败:-1");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                mView.hideLoading();
                // An empty message gives the bare failure text. A message containing "2008" gives
                // the install prompt, and any other message is appended to the failure text.
                String message = t.getMessage();
                if (TextUtils.isEmpty(message)) {
                    mView.onError(-1, "授权失败");
                } else if (message.contains("2008")) {
                    mView.onError(-1, "请先安装微信客户端");
                } else {
                    mView.onError(-1, "授权失败" + message);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                mView.hideLoading();
                mView.onError(-1, "您取消了授权");
            }
        });
    }

    /**
     * Has no view-attached check of its own and is only reached from the OAuth callback after
     * wxAuthorization passed that check. It overrides no onStart, because loading is already
     * showing.
     */
    private void wxBindUser(final String openid) {
        DKYServiceUtil.getInstance().wxBindUser(mView.getHttpTag(), openid, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> res) {
                DKYUserInfo userInfo = DKYDataUtil.getInstance().getUserInfo();
                // The cached openid is written only after the bind request succeeds.
                userInfo.setOpenid(openid);
                DKYDataUtil.getInstance().setUserInfo(userInfo);
                mView.bindSuccess(openid);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }
}
