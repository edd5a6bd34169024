// Stand-in for the Umeng share/sign-in SDK: a share request, which is logged and then refused.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * share() logs what it was handed, then reports onStart and onError with a "2008" (platform client
 * not installed) message, since no platform client exists on this host.
 */
public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private BaseMediaObject mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        Log.i(TAG, "share to " + mPlatform + ": text=" + mText + ", media=" + mMedia);
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        mListener.onError(mPlatform, new Throwable("2008: " + mPlatform + " is not installed"));
    }
}
