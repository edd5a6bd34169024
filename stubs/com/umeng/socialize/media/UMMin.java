// Stand-in for the Umeng share/sign-in SDK: a mini-program card to share.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private final String mWebUrl;   // page shown where the mini-program cannot open
    private String mPath;
    private String mUserName;       // the mini-program's original id

    public UMMin(String webUrl) {
        mWebUrl = webUrl;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    @Override
    public String toString() {
        return "UMMin{webUrl=" + mWebUrl + ", path=" + mPath + ", userName=" + mUserName + ", " + super.toString() + "}";
    }
}
