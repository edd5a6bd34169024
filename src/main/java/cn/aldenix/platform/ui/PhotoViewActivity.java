/*
 * Full-screen viewer for one image, taken from a local file path or a URL, with a title and, for
 * URL images only, a menu to save a copy to the gallery. init shows a loading dialog and starts a
 * Glide load into the PhotoView, and the shared requestListener hides the dialog whether the load
 * succeeds or fails. Saving reloads the same URL as a bitmap and writes it to the gallery under a
 * timestamped name, then reports the result in a toast.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.SaveBitmapToPhoto;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.view.CustomDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看
 */
public class PhotoViewActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the start methods and init.
     */
    private static final String PHOTONAME = "photoname";
    private static final String PHOTOPATH = "photopath";
    private static final String PHOTOURL = "photourl";

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_more)
    View iconMore;
    @BindView(R.id.photo_view)
    PhotoView photoView;

    /**
     * Set only by startFromNet, and the save action loads from it.
     */
    private String url;
    private MaterialDialog mLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_photo;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String photoName = getIntent().getStringExtra(PHOTONAME);
        tvName.setText(photoName);
        String path = getIntent().getStringExtra(PHOTOPATH);
        url = getIntent().getStringExtra(PHOTOURL);

        mLoading = new MaterialDialog.Builder(mContext)
                .content("加载中...")
                .build();
        // Shown before the load so requestListener can hide it on either outcome.
        mLoading.show();

        // A non-empty path takes priority over the URL; path is null when the activity came from
        // startFromNet.
        if (TextUtils.isEmpty(path)) {
            Glide.with(photoView.getContext())
                    .load(url)
                    .listener(requestListener)
                    .into(photoView);
        } else {
            Glide.with(photoView.getContext())
                    .load(new File(path))
                    .listener(requestListener)
                    .into(photoView);
        }

        // Hiding the more button for local files means saveToAlbum, which loads url, is reachable
        // only for URL images.
        if (!TextUtils.isEmpty(path)) {
            iconMore.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_more)
    public void onMoreClick() {
        List<CustomDialog.MenuItem> items = new ArrayList<>();
        items.add(new CustomDialog.MenuItem(1, "保存到手机", v -> saveToAlbum()));
        new CustomDialog(mContext, items).show();
    }

    /**
     * Reuses the loading dialog; the listener hides it when the bitmap load finishes or fails, and
     * returning false lets the bitmap still reach the target below.
     */
    private void saveToAlbum() {
        mLoading.show();

        Glide.with(this)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        mLoading.hide();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        mLoading.hide();
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // The millisecond timestamp keeps repeated saves from sharing a file name.
                        String fileName = "photo_" + System.currentTimeMillis() + ".png";
                        boolean result = SaveBitmapToPhoto.saveImageToGallery(mContext, resource, fileName);

                        if (result) {
                            ToastUtil.getInstance().show(mContext, "保存成功");
                        } else {
                            ToastUtil.getInstance().show(mContext, "保存失败");
                        }
                    }
                });


    }

    /**
     * Initialised at construction, so it exists before initView calls init; returning false lets
     * Glide still set the image or apply its own failure handling.
     */
    private RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            mLoading.hide();
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mLoading.hide();
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // Guards against init never having created the dialog.
        if (mLoading != null) {
            mLoading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * For a local file; url stays null, and the save menu is hidden.
     */
    public static void start(Context context, String photoName, String path) {
        Intent starter = new Intent(context, PhotoViewActivity.class);
        starter.putExtra(PHOTONAME, photoName);
        starter.putExtra(PHOTOPATH, path);
        context.startActivity(starter);
    }

    /**
     * For a remote image; path stays null, so init loads url.
     */
    public static void startFromNet(Context context, String photoName, String url) {
        Intent starter = new Intent(context, PhotoViewActivity.class);
        starter.putExtra(PHOTONAME, photoName);
        starter.putExtra(PHOTOURL, url);
        context.startActivity(starter);
    }
}
