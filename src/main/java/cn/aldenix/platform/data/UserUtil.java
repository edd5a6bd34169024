/*
 * Stores the login state (token, user card info, company list, default company) and per-user
 * settings (home tools, video switch, push pattern, daily switch) in the
 * "acache_cachename_usercache" ACache store as JSON or plain strings. Token, user info, company
 * list and default company are also held in memory, and each getter returns that copy before
 * touching the cache, so every save method updates both. isLogin combines three of these getters.
 * Logout opens the account screen, closes the other activities, stops IM and then clears the whole
 * cache and the memory copies, which resets the IM data and every setting here to its default.
 */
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

    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile UserUtil instance;
    private TokenBean mToken;
    private UserBasicInfo mUserInfo;
    private List<Company> mCompanyList;
    private Company mCompany;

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

    /**
     * Loads a stored token into memory at creation; with nothing stored mToken stays null.
     */
    private UserUtil() {
        getToken();
    }

    public boolean isLogin() {
        TokenBean token = getToken();
        UserBasicInfo userBasicInfo = getUserInfo();
        Company defaultCompany = getDefaultCompany();
        // Logged in only when all three are present: a non-empty access token, a user id and a
        // default company id; a missing piece anywhere makes it false.
        return token != null && !TextUtils.isEmpty(token.getAccess_token())//token
                && userBasicInfo != null && userBasicInfo.getId() != null//userid
                && defaultCompany != null && defaultCompany.getId() != null;//comanyId
    }

    public TokenBean getToken() {
        if (mToken != null) {
            return mToken;
        }
        String token = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_token");
        // Returns a new empty TokenBean instead of null, uncached, so callers can read fields
        // without a null check and isLogin sees an empty access token.
        if (TextUtils.isEmpty(token)) {
            return new TokenBean();
        }
        mToken = JSON.parseObject(token, TokenBean.class);
        return mToken;
    }

    public void saveToken(TokenBean token) {
        if (token == null) {
            ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_token", "");
            mToken = null;
            return;
        }
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_token", JSON.toJSONString(token));
        mToken = token;
    }

    /**
     * 用户信息: the card info of the default company, saved by saveUserInfo. Null when none is
     * stored.
     */
    public UserBasicInfo getUserInfo() {
        if (mUserInfo != null) {
            return mUserInfo;
        }
        String userInfo = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_userinfo");
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        // The parsed UserInfo is kept as the UserBasicInfo field, so later calls return this same
        // object.
        mUserInfo = JSON.parseObject(userInfo, UserInfo.class);
        return mUserInfo;
    }

    /**
     * The full card info as saved; a new object on each call, so changes reach storage only through
     * saveUserInfo. Null when none is stored.
     */
    public UserInfo getUserAllInfo() {
        String userInfo = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_userinfo");
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        return JSON.parseObject(userInfo, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_userinfo", userInfo == null ? "" : JSON.toJSONString(userInfo));
        mUserInfo = userInfo;
    }

    /** 用户所在的企业列表, empty when none is stored */
    public List<Company> getCompanyList() {
        if (mCompanyList != null) {
            return mCompanyList;
        }
        String companyList = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_company_list");
        // The empty list is new on each call and not cached, so adding to it stores nothing; use
        // saveCompanyList.
        if (TextUtils.isEmpty(companyList)) {
            return new ArrayList<>();
        }
        // Caches the parsed list, so changes callers make to it are seen by later getCompanyList
        // calls but reach storage only through saveCompanyList.
        mCompanyList = JSON.parseArray(companyList, Company.class);
        return mCompanyList;
    }

    public void saveCompanyList(List<Company> companyList) {
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_company_list", companyList == null ? "" : JSON.toJSONString(companyList));
        mCompanyList = companyList;
    }

    /** 当前(默认)企业, null when none is chosen */
    public Company getDefaultCompany() {
        if (mCompany != null) {
            return mCompany;
        }
        String company = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_default_company");
        if (TextUtils.isEmpty(company)) {
            return null;
        }
        mCompany = JSON.parseObject(company, Company.class);
        return mCompany;
    }

    public void setDefalutCompany(Company company) {
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_default_company", company == null ? "" : JSON.toJSONString(company));
        mCompany = company;
    }

    /** 首页我的工具, the default set until the user edits it */
    public List<AppTool> getMyTools() {
        String tools = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_my_tools");
        if (TextUtils.isEmpty(tools)) {
            // An empty or missing value, including after saveMyTools(null) or logout, falls back
            // to the default tool list.
            return ToolKitOpenUtil.getDefaultTools();
        }
        return JSON.parseArray(tools, AppTool.class);
    }

    public void saveMyTools(List<AppTool> tools) {
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_my_tools", tools == null ? "" : JSON.toJSONString(tools));
    }

    /** 动态是否可发视频, as the server last said (false until then) */
    public boolean getDynamicVideoSwitch() {
        // Only the exact string "true" counts; a missing value reads as false.
        return "true".equals(ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_dynamic_video_switch"));
    }

    public void saveDynamicVideoSwitch(boolean show) {
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_dynamic_video_switch", String.valueOf(show));
    }

    /** 当前推送模式 1 普通, 2 智能, 3 静音; 1 until one is stored. */
    public int getCurrentPushPattern(Context context) {
        return getInt(context, "acahe_cachekey_current_push_pattern", 1);
    }

    /**
     * The pattern in force before the current one, which closing the muted mode goes back to.
     */
    public int getLastPushPattern(Context context) {
        return getInt(context, "acahe_cachekey_last_push_pattern", 1);
    }

    /**
     * A new pattern keeps the one it replaces as the last pattern; setting the same one again
     * changes nothing.
     */
    public void setCurrentPushPattern(Context context, int pushPattern) {
        // Example: current 1, setting 3 stores last=1 and current=3; setting 3 again leaves last
        // at 1, so getLastPushPattern still gives the pattern before muting.
        int current = getCurrentPushPattern(context);
        if (current != pushPattern) {
            ACache.get(context, "acache_cachename_usercache").put("acahe_cachekey_last_push_pattern", String.valueOf(current));
        }
        ACache.get(context, "acache_cachename_usercache").put("acahe_cachekey_current_push_pattern", String.valueOf(pushPattern));
    }

    /** 静音模式(3) with its MutedTimeMode code and its expiry in seconds. */
    public void setMutedPushPattern(Context context, int expireCode, long expireTime) {
        // Set first so the pattern being replaced is saved as the last one before the muted
        // details are written.
        setCurrentPushPattern(context, 3);
        ACache.get(context, "acache_cachename_usercache").put("acahe_cachekey_muted_expire_code", String.valueOf(expireCode));
        ACache.get(context, "acache_cachename_usercache").put("acahe_cachekey_muted_expire_time", String.valueOf(expireTime));
    }

    /**
     * The MutedTimeMode code of the muted mode, or 0 (关闭) while the pattern is not muted.
     */
    public int getExpireCode(Context context) {
        if (getCurrentPushPattern(context) != 3) {
            return 0;
        }
        return getInt(context, "acahe_cachekey_muted_expire_code", 0);
    }

    /** 每日推荐开关 */
    public void setDailySwitch(Context context, boolean isOpen) {
        ACache.get(context, "acache_cachename_usercache").put("acahe_cachekey_daily_switch", String.valueOf(isOpen));
    }

    public boolean getDailySwitch(Context context) {
        return "true".equals(ACache.get(context, "acache_cachename_usercache").getAsString("acahe_cachekey_daily_switch"));
    }

    /**
     * Missing or empty values give defaultValue; a stored value that is not a whole number throws
     * NumberFormatException.
     */
    private int getInt(Context context, String key, int defaultValue) {
        String value = ACache.get(context, "acache_cachename_usercache").getAsString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return Integer.parseInt(value);
    }

    /** 用户logout */
    public void logout(Context context) {
        // The account screen is started before the others are finished, so the finish call has an
        // activity to keep alive.
        AccountStartActivity.start(context);
        ActivityManager.getInstance().finishAllActivityAndKeepAliveBy(AccountStartActivity.class);
        // Stops IM and resets its memory copies before clearData wipes the shared cache that also
        // holds the IM id, uuid and sending list.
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
        // Pending HTTP calls and the DKY socket are stopped before the data is wiped.
        HttpUtil.cancelAll();
        DKYWsUtil.getInstance().destroy();
        //清理数据
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").clear();
        // The getters return these fields before reading the cache, so without the reset the old
        // user's token, info and companies would outlive the cleared cache.
        mToken = null;
        mUserInfo = null;
        mCompanyList = null;
        mCompcompany();
    }

    private void mCompcompany() {
        mCompany = null;
    }
}
