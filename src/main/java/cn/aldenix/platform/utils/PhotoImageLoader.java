/*
 * Adapts Glide to the preview library's IZoomMediaLoader so that the previewer can load still and
 * animated images into its ImageView and report the outcome through MySimpleTarget. Both display
 * methods choose the source the same way. Both attach the same error drawable and a listener that
 * forwards failure or readiness. They differ only in disk caching and animation. onStop and
 * clearMemory pass the previewer's lifecycle and memory requests straight to Glide.
 */
package cn.aldenix.platform.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import cn.aldenix.platform.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.io.File;

public class PhotoImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget) {

        // Any path beginning with "http" (https included) is loaded as a URL string. Every other
        // path is treated as a local file, so "/sdcard/a.jpg" becomes new File("/sdcard/a.jpg").
        RequestBuilder<Drawable> requestBuilder = path.startsWith("http") ?
                Glide.with(fragment).load(path) :
                Glide.with(fragment).load(new File(path));

        requestBuilder
                .error(R.drawable.im_img_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The target receives null rather than a drawable. Returning false lets
                        // Glide go on to show the error drawable set above.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to place the resource into imageView
                        // itself, so the listener only signals readiness.
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);

    }

    @Override
    public void displayGifImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget) {

        RequestBuilder<Drawable> requestBuilder = path.startsWith("http") ?
                Glide.with(fragment).load(path) :
                Glide.with(fragment).load(new File(path));


        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
        // dontAnimate skips the transition when the image is set, which suits animated images.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.im_img_default)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);

    }

    @Override
    public void onStop(Fragment fragment) {
        // Pauses the requests held by this fragment's Glide request manager.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Glide requires this call to run on the main thread.
        Glide.get(c).clearMemory();
    }
}
