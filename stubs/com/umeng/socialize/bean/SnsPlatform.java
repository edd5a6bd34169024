// Stand-in for the Umeng share/sign-in SDK: a platform's descriptor (keyword and enum value).
package com.umeng.socialize.bean;

import java.util.Locale;

public class SnsPlatform {

    /**
     * Lower-case platform name, e.g. "weixin".
     */
    public String mKeyword;
    public SHARE_MEDIA mPlatform;

    SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mKeyword = platform.name().toLowerCase(Locale.US);
    }
}
