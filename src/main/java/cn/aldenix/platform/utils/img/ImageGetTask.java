/*
 * Loads one image URL as a Bitmap through Glide on the AsyncTask worker thread, optionally
 * circle-cropped, and passes the result to a listener on the UI thread. A load failure is logged
 * and delivered as null.
 */
package cn.aldenix.platform.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.aldenix.platform.utils.MLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageGetTask extends AsyncTask<String, Void, Bitmap> {

    private Context mContext;

    private ImageGetListener imageGetListener;

    private boolean isCircle = false;

    public ImageGetTask(Context mContext, boolean isCircle, ImageGetListener imageGetListener) {
        this.mContext = mContext;
        this.imageGetListener = imageGetListener;
        this.isCircle = isCircle;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        // Only the first URL is used; calling with no arguments throws before the try block.
        String imageUrl = strings[0];
        try {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap().load(imageUrl);
            // submit().get() blocks until Glide finishes, which is why it runs in doInBackground
            // rather than on the UI thread.
            return isCircle ? requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop())).submit().get() : requestBuilder.submit().get();
        } catch (Exception e) {
            MLog.e("composite: get avatar --" + e.getLocalizedMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Without a listener the loaded bitmap is dropped.
        if (imageGetListener != null) {
            imageGetListener.onResult(bitmap);
        }
    }

    public interface ImageGetListener {

        void onResult(Bitmap bitmap);

    }

}
