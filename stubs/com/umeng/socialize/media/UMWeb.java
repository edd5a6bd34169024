// Stand-in for the Umeng share/sign-in SDK: a web page card to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String mUrl;

    public UMWeb(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return "UMWeb{url=" + mUrl + ", " + super.toString() + "}";
    }
}
