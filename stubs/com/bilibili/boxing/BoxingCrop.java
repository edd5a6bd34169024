// Stand-in for the Boxing media picker library: holder of the app's cropper.
package com.bilibili.boxing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;

/**
 * The picker hands a picked image to the cropper given to init when its config has a crop option.
 */
public class BoxingCrop {

    private static final BoxingCrop INSTANCE = new BoxingCrop();

    private IBoxingCrop mCrop;

    private BoxingCrop() {
    }

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingCrop crop) {
        mCrop = crop;
    }

    public boolean isInit() {
        return mCrop != null;
    }

    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropOption, String path, int requestCode) {
        mCrop.onStartCrop(context, fragment, cropOption, path, requestCode);
    }

    /**
     * Null when the crop was cancelled or failed.
     */
    public Uri onCropFinish(int resultCode, Intent data) {
        return mCrop.onCropFinish(resultCode, data);
    }
}
