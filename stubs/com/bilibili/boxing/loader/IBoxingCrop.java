// Stand-in for the Boxing media picker library: the cropper the app plugs into the picker.
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

/**
 * Starts a crop of the picked image from the picker's fragment, and reads the cropped file back
 * from the result that fragment receives.
 */
public interface IBoxingCrop {

    void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropOption, String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
