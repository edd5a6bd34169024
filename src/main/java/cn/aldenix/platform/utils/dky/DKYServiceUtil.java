package cn.aldenix.platform.utils.dky;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.aldenix.platform.bean.DKYUserInfo;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.http.MHOST;
import cn.aldenix.platform.ui.MWebViewActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * DKY 定制接口: endpoint X is MHOST.API_HOST_DKY + "/dky/X"; the account and WeChat logins ask
 * MHOST.OAUTH_HOST_DKY for an OAuth2 token. The token header is set the same way as for
 * ApiService.
 */
public class DKYServiceUtil {

    /**
     * DKY 跟进页面, the same page CustomerDetailActivity shows for a DKY customer.
     */
    private static final String DKY_FOLLOW_UP_URL = "https://static.platform.example/dky/followUp/%1$s?channel=app";

    private static volatile DKYServiceUtil instance;

    private DKYServiceUtil() {
    }

    public static DKYServiceUtil getInstance() {
        if (instance == null) {
            synchronized (DKYServiceUtil.class) {
                if (instance == null) {
                    instance = new DKYServiceUtil();
                }
            }
        }
        return instance;
    }

    private String dky(String name) {
        ApiService.setAuthorization();
        return MHOST.API_HOST_DKY + "/dky/" + name;
    }

    private static Map<String, String> params(String... keyValues) {
        // Pairs of key and value; a null value leaves its key out.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return params;
    }

    /**
     * 账号密码登录 (OAuth2 password grant)
     */
    public void accountLogin(Context context, String username, String password, HttpCallBack<TokenBean> callBack) {
        HttpUtil.post(context, MHOST.OAUTH_HOST_DKY + "/oauth/token", params("grant_type", "password", "username", username, "password", password), callBack);
    }

    /**
     * 微信登录, by an openid already bound to an account
     */
    public void wxLogin(Context context, String openid, HttpCallBack<TokenBean> callBack) {
        HttpUtil.post(context, MHOST.OAUTH_HOST_DKY + "/oauth/token", params("grant_type", "wx_openid", "openid", openid), callBack);
    }

    /**
     * 微信是否已绑定账号 (bare true / false)
     */
    public void getWXBindInfo(Context context, String openid, HttpCallBack<Boolean> callBack) {
        HttpUtil.get(context, dky("getWXBindInfo"), params("openid", openid), callBack);
    }

    /**
     * 微信用户资料: entities[0] is a JSON string {"result":{headimgurl, nickname}}
     */
    public void getWXUserInfo(Context context, String openid, String accessToken, HttpCallBack<ServiceEntities<String>> callBack) {
        HttpUtil.get(context, dky("getWXUserInfo"), params("openid", openid, "access_token", accessToken), callBack);
    }

    /**
     * 当前账号绑定微信
     */
    public void wxBindUser(Context context, String openid, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, dky("wxBindUser"), params("openid", openid), callBack);
    }

    /**
     * 解绑微信, answered with an empty body
     */
    public void wxUnbind(Context context, String openid, HttpCallBack<Void> callBack) {
        HttpUtil.post(context, dky("wxUnbind"), params("openid", openid), callBack);
    }

    /**
     * 登录后加载DKY账号资料到DKYDataUtil; callBack (may be null) hears of the outcome.
     */
    public void dkyDataInit(Context context, Integer companyId, HttpCallBack<Void> callBack) {
        HttpUtil.get(context, dky("dkyDataInit"), params("companyId", String.valueOf(companyId)), new HttpCallBack<DKYUserInfo>() {
            @Override
            public void onStart() {
                if (callBack != null) callBack.onStart();
            }

            @Override
            public void onSuccess(DKYUserInfo userInfo) {
                DKYDataUtil.getInstance().setUserInfo(userInfo);
                if (callBack != null) callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) callBack.onError(code, msg);
            }

            @Override
            public void onFinish() {
                if (callBack != null) callBack.onFinish();
            }
        });
    }

    /**
     * 企业区域管控: bare {isEnable:0|1, ranges(米), x(经度), y(纬度)}
     */
    public void getCompanyRegionalControl(Activity activity, String companyId, HttpCallBack<JSONObject> callBack) {
        HttpUtil.get(activity, dky("getCompanyRegionalControl"), params("companyId", companyId), callBack);
    }

    /**
     * 扫码登录二维码信息: entities[0] is a JSON string {uuid, operation_time(秒)}
     */
    public void getWxUuidInfo(Context context, String scene, HttpCallBack<ServiceEntities<String>> callBack) {
        HttpUtil.get(context, dky("getWxUuidInfo"), params("scene", scene), callBack);
    }

    /**
     * 扫码登录操作: action "0" 已扫码, "1" 确认, "2" 取消, "3" 区域校验后确认
     */
    public void wxScanLogin(Context context, String uuid, String action, HttpCallBack<ServiceEntities<Void>> callBack) {
        HttpUtil.post(context, dky("wxScanLogin"), params("uuid", uuid, "action", action), callBack);
    }

    /**
     * DKY 定制跟进: a customer synced from DKY (it has a syhdCustomerId) is followed up on the DKY
     * page; returns true when that page was opened, so the caller skips its own screen.
     */
    public boolean dkyAddCustomerFollow(Context context, String syhdCustomerId) {
        if (TextUtils.isEmpty(syhdCustomerId)) {
            return false;
        }
        MWebViewActivity.start(context, String.format(DKY_FOLLOW_UP_URL, syhdCustomerId));
        return true;
    }

    /**
     * DKY 定制线索转客户: the clue id names no DKY customer, so the transfer stays with the
     * caller's own flow (false).
     */
    public boolean dkyTransformCustomer(Context context, Integer employeeCustomerId) {
        return false;
    }
}
