package cn.aldenix.platform.data;

import android.content.Context;
import android.text.TextUtils;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.utils.ACache;
import cn.aldenix.platform.utils.ActivityManager;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.dky.DKYDataUtil;
import cn.aldenix.platform.utils.dky.DKYWsUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 暂时User用于标准登陆存储
 */

public class UserUtil {

    private static UserUtil instance;
    private TokenBean mToken;
    private UserBasicInfo mUserInfo;
    private List<Company> mCompanyList;
    private Company mCompany;

    /**
     * Shared instance; the constructor preloads the token from ACache.
     */
    public static UserUtil getInstance() {
        if (instance == null) {
            synchronized (UserUtil.class) {
                if (instance == null) {
                    instance = new UserUtil();
                }
            }
        }
        return instance;
    }

    private UserUtil() {
        getToken();
    }

    /**
     * True only when the access token, the user id and the default company id are all present.
     */
    public boolean isLogin() {
        TokenBean token = getToken();
        UserBasicInfo userBasicInfo = getUserInfo();
        Company defaultCompany = getDefaultCompany();
        return token != null && !TextUtils.isEmpty(token.getAccess_token())//token
                && userBasicInfo != null && userBasicInfo.getId() != null//userid
                && defaultCompany != null && defaultCompany.getId() != null;//comanyId
    }

    public TokenBean getToken() {
        if (mToken != null) {
            return mToken;
        }
        // When nothing is stored, a new empty TokenBean is returned and not cached, so the next
        // call reads ACache again.
        String token = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_token");
        if (TextUtils.isEmpty(token)) {
            return new TokenBean();
        }
        mToken = JSON.parseObject(token, TokenBean.class);
        return mToken;
    }

    public void saveToken(TokenBean token) {
        // Null stores "", which getToken treats as no token.
        if (token == null) {
            ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_token", "");
            mToken = null;
            return;
        }
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_token", JSON.toJSONString(token));
        mToken = token;
    }

    /** 用户logout */
    public void logout(Context context) {
        // The account screen is started first so that finishAllActivityAndKeepAliveBy keeps it
        // while closing the rest. IM is torn down before clearData wipes the cache.
        AccountStartActivity.start(context);
        ActivityManager.getInstance().finishAllActivityAndKeepAliveBy(AccountStartActivity.class);
        IMUserUtil.getInstance().imDisconnect(context);
        clearData();
    }

    public void logout(Context context, String reason) {
        AccountStartActivity.start(context, reason);
        ActivityManager.getInstance().finishAllActivityAndKeepAliveBy(AccountStartActivity.class);
        IMUserUtil.getInstance().imDisconnect(context);
        clearData();
    }

    /** 清理用户数据 */
    private void clearData() {
        HttpUtil.cancelAll();
        DKYWsUtil.getInstance().destroy();
        //清理数据
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").clear();
        mToken = null;
        mUserInfo = null;
        mCompanyList = null;
        mCompcompany();
    }

    private void mCompcompany() {
    }
}
