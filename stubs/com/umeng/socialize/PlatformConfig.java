// Stand-in for the Umeng share/sign-in SDK: the app's platform credentials (kept, not used here).
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinAppId;
    private static String sWeixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinAppId = appId;
        sWeixinAppSecret = appSecret;
    }
}
