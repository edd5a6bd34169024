// Stand-in for the Umeng share/sign-in SDK: third-party sign-in, which is not available here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * No platform client is installed on this host, so every sign-in reports onStart and then onError
 * with a "2008" (client not installed) message; no sign-in data is ever returned.
 */
public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    public static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i(TAG, "sign-in requested: " + platform);
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, ACTION_AUTHORIZE,
                new Throwable("2008: sign-in with " + platform + " is not available here (client not installed)"));
    }

    /**
     * Nothing to forward: no platform client ever answers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
