/*
 * Adapts uCrop to Boxing's crop interface. onStartCrop opens the uCrop screen for a chosen file,
 * applying Boxing's size and aspect settings. onCropFinish turns the returned intent into the
 * cropped image's Uri, or null.
 */
package cn.aldenix.platform.utils.boxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;

import cn.aldenix.platform.R;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

//使用ucrop裁剪图片
public class BoxingUcrop implements IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropOption, String path, int requestCode) {
        // Despite its name, this Uri is uCrop's source image; the cropped result goes to the
        // option's destination.
        Uri out = (new Uri.Builder()).scheme("file").appendPath(path).build();
        UCrop.Options options = new UCrop.Options();
        //set toolbar color and styles here
        int mainColor = context.getResources().getColor(R.color.main_blue);
        options.setStatusBarColor(mainColor);
        options.setToolbarColor(mainColor);
        options.setToolbarWidgetColor(Color.WHITE);

        // Output is always PNG whatever the source format, matching the .png names BoxingUtil
        // gives to destinations.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(cropOption.getMaxWidth(), cropOption.getMaxHeight());
        // set crop option here
        options.withAspectRatio(cropOption.getAspectRatioX(), cropOption.getAspectRatioY());
        UCrop.of(out, cropOption.getDestination()).withOptions(options).start(context, fragment, requestCode);
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        // Null means no crop result: either no intent came back or uCrop recorded an error in it.
        if (data == null) {
            return null;
        }
        // when error
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            return null;
        }

        return UCrop.getOutput(data);
    }
}
