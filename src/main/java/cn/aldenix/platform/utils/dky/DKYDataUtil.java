package cn.aldenix.platform.utils.dky;

import android.text.TextUtils;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.DKYUserInfo;
import cn.aldenix.platform.utils.ACache;

import com.alibaba.fastjson.JSON;

/**
 * DKY 账号资料: filled by DKYServiceUtil.dkyDataInit at login, kept in the user cache so it
 * survives a restart and goes with logout.
 */
public class DKYDataUtil {

    private static volatile DKYDataUtil instance;
    private DKYUserInfo mUserInfo;

    private DKYDataUtil() {
    }

    public static DKYDataUtil getInstance() {
        if (instance == null) {
            synchronized (DKYDataUtil.class) {
                if (instance == null) {
                    instance = new DKYDataUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Never null: with nothing stored an empty DKYUserInfo comes back (not kept, so the cache is
     * read again next time).
     */
    public DKYUserInfo getUserInfo() {
        String json = ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").getAsString("acahe_cachekey_dky_userinfo");
        if (TextUtils.isEmpty(json)) {
            mUserInfo = null;
            return new DKYUserInfo();
        }
        if (mUserInfo == null) {
            mUserInfo = JSON.parseObject(json, DKYUserInfo.class);
        }
        return mUserInfo;
    }

    public void setUserInfo(DKYUserInfo userInfo) {
        ACache.get(AldenixApplication.getInstance(), "acache_cachename_usercache").put("acahe_cachekey_dky_userinfo", userInfo == null ? "" : JSON.toJSONString(userInfo));
        mUserInfo = userInfo;
    }
}
