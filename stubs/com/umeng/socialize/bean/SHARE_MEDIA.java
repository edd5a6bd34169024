// Stand-in for the Umeng share/sign-in SDK: the share and sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
