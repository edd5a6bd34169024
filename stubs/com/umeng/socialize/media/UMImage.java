// Stand-in for the Umeng share/sign-in SDK: an image to share, from bytes, a URL, a bitmap or a resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    private final String mSource;

    public UMImage(Context context, byte[] bytes) {
        mSource = "bytes[" + bytes.length + "]";
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        mSource = "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    public UMImage(Context context, int resId) {
        mSource = "res 0x" + Integer.toHexString(resId);
    }

    @Override
    public String toString() {
        return "UMImage{" + mSource + (mThumb != null ? ", thumb=" + mThumb : "") + "}";
    }
}
