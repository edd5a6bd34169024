package cn.aldenix.platform.utils.boxing;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.aldenix.platform.R;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BoxingGlideLoader implements IBoxingMediaLoader {

    //显示对应尺寸的略缩图
    @Override
    public void displayThumbnail(final ImageView img, String absPath, int width, int height) {
        String path = "file://" + absPath;
        try {
            // An IllegalArgumentException from Glide is caught and dropped, leaving the view
            // showing whatever it had before.
            Glide.with(img.getContext())
                    .load(path)
                    .placeholder(R.drawable.ic_boxing_default_image)
                    .centerCrop()
                    .override(width, height)
                    .into(img);
        } catch (IllegalArgumentException ex) {
            //nothing.
        }
    }

    //用于原图加载
    @Override
    public void displayRaw(final ImageView img, String absPath, final int width, final int height, final IBoxingCallback callback) {
        String path = "file://" + absPath;
        RequestBuilder<Drawable> requestBuilder = Glide.with(img.getContext()).load(path);
        // A zero or negative side means no fixed size is set, so Glide sizes from the view; e.g.
        // 800x0 requests no override.
        if (width > 0 && height > 0) {
            requestBuilder.override(width, height);
        }
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning true tells Glide the failure was handled, so it applies no error
                // handling of its own to the target; without a callback, Glide handles it.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                } else {
                    return false;
                }

            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning true stops Glide from setting the drawable itself, which is why it is
                // set here before onSuccess; with no callback or resource, false lets Glide set it
                // as usual.
                if (resource != null && callback != null) {
                    img.setImageDrawable(resource);
                    callback.onSuccess();
                    return true;
                } else {
                    return false;
                }
            }
        }).into(img);
    }
}
