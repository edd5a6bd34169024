/*
 * Static entry points for Boxing's picker: single image, video, multiple images, and single image
 * followed by a crop. init registers BoxingGlideLoader as the media loader and BoxingUcrop as the
 * cropper on Boxing's singletons, so it has to run once before any picker opens. Every open method
 * starts BoxingActivity for a result under the given request code. getResult unpacks the chosen
 * media from the intent that comes back.
 */
package cn.aldenix.platform.utils.boxing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.aldenix.platform.R;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import java.util.ArrayList;
import java.util.Locale;

public class BoxingUtil {
    /**
     * Single-image mode with a camera entry, and GIFs included.
     */
    public static void openImageBoxing(Activity activity, int requestCode) {
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .needCamera(R.drawable.ic_boxing_camera_white)
                .needGif()
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
        ).withIntent(activity, BoxingActivity.class).start(activity, requestCode);
    }

    /**
     * Video mode has no camera entry; the play drawable is given as the duration resource.
     */
    public static void openVideoBoxing(Activity activity, int requestCode) {
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.VIDEO)
                .needGif()
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                .withVideoDurationRes(R.drawable.ic_boxing_play)
        ).withIntent(activity, BoxingActivity.class).start(activity, requestCode);
    }

    /**
     * maxCount is passed to Boxing unchanged as the selection limit.
     */
    public static void openImageBoxingMulti(Activity activity, int maxCount, int requestCode) {
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .needCamera(R.drawable.ic_boxing_camera_white)
                .needGif()
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                .withMaxCount(maxCount)
        ).withIntent(activity, BoxingActivity.class).start(activity, requestCode);
    }

    /**
     * Crops to a square; without a cache directory it shows a storage-denied toast and opens
     * nothing.
     */
    public static void openImageBoxingWithCrop(Activity activity, int requestCode) {
        String cacheDirPath = BoxingFileHelper.getCacheDir(activity);
        if (TextUtils.isEmpty(cacheDirPath)) {
            Toast.makeText(activity, R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            return;
        }
        // The crop output goes to a fresh cache file named after the current time in milliseconds,
        // e.g. 12345 gives 12345.png, so crops started in different milliseconds never share a
        // file.
        Uri destination = (new Uri.Builder())
                .scheme("file")
                .appendPath(cacheDirPath)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        BoxingCropOption cropOption = new BoxingCropOption(destination);
        cropOption.aspectRatio(1F, 1F);  //剪切的宽高比
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .needCamera(R.drawable.ic_boxing_camera_white)
                .needGif()
                .withCropOption(cropOption)
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
        ).withIntent(activity, BoxingActivity.class).start(activity, requestCode);
    }

    /**
     * Same as the square variant except for the ratio; e.g. 16 and 9 give a 16:9 crop box.
     */
    public static void openImageBoxingWithCrop(Activity activity, int requestCode, int aspectRatioX, int aspectRatioY) {
        String cacheDirPath = BoxingFileHelper.getCacheDir(activity);
        if (TextUtils.isEmpty(cacheDirPath)) {
            Toast.makeText(activity, R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri destination = (new Uri.Builder())
                .scheme("file")
                .appendPath(cacheDirPath)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        BoxingCropOption cropOption = new BoxingCropOption(destination);
        cropOption.aspectRatio(aspectRatioX, aspectRatioY);  //剪切的宽高比
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .needCamera(R.drawable.ic_boxing_camera_white)
                .needGif()
                .withCropOption(cropOption)
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
        ).withIntent(activity, BoxingActivity.class).start(activity, requestCode);
    }

    /**
     * Returns Boxing's list of picked media from the result intent, whichever open method started
     * the picker.
     */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        return Boxing.getResult(data);
    }

    /**
     * Call once before any open method, so Boxing has a loader for media and a cropper for the
     * crop variants.
     */
    public static void init() {
        BoxingGlideLoader boxingGlideLoader = new BoxingGlideLoader();
        BoxingMediaLoader.getInstance().init(boxingGlideLoader); // 必选的媒体加载器。

        BoxingUcrop boxingUcrop = new BoxingUcrop();
        BoxingCrop.getInstance().init(boxingUcrop); // 可选的裁剪器，这里用ucrop。
    }
}
