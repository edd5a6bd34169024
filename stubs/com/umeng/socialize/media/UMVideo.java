// Stand-in for the Umeng share/sign-in SDK: a video link to share.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    private final String mUrl;

    public UMVideo(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        return "UMVideo{url=" + mUrl + ", " + super.toString() + "}";
    }
}
