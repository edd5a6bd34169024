/*
 * Builds share images from one ImageCompositeBean through a chain of asynchronous downloads,
 * reporting each step to an ImageCompositeListener. composite chooses the path. With a card code
 * it loads a circle-cropped avatar, then the QR code, renders a card strip from a layout, and then
 * runs the batch; otherwise it goes straight to the batch. The batch fetches mainImages one at a
 * time, each fetch started from the previous one's callback, with the bean's nowTaskIndex as the
 * shared cursor. Every fetched image is saved to the gallery, either merged with the strip or as
 * downloaded, and set back on its Image.
 */
package cn.aldenix.platform.utils.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.utils.FileTool;
import cn.aldenix.platform.utils.SaveBitmapToPhoto;

public class ImageCompositeUtil {

    /**
     * volatile keeps other threads from seeing a partly built instance under double-checked
     * locking.
     */
    private static volatile ImageCompositeUtil instance;

    private ImageCompositeUtil() {
    }

    /**
     * The lock is taken only while the instance is still null; later calls return without locking.
     */
    public static ImageCompositeUtil getInstance() {
        if (instance == null) {
            synchronized (ImageCompositeUtil.class) {
                if (instance == null) {
                    instance = new ImageCompositeUtil();
                }
            }
        }
        return instance;
    }


    /**
     * The steps call AsyncTask.execute, which Android requires on the UI thread, so call this from
     * it. Each later step runs from onPostExecute on that thread. The bean's index is not reset
     * here.
     */
    public void composite(Activity activity, ImageCompositeBean imageCompositeBean, ImageCompositeListener imageCompositeListener) {
        imageCompositeListener.onStart();
        imageCompositeListener.onProgress("请稍等...", 1);
        if (imageCompositeBean.isHasCardCode()) {
            //准备名片
            getAvatarBitmap(activity, imageCompositeBean, imageCompositeListener);
        } else {
            //准备批量处理
            batchBitmaps(activity, imageCompositeBean, imageCompositeListener);
        }
    }

    /**
     * Loads the avatar URL with circle crop; a failed load ends the chain with onFinish then
     * onError, and nothing after it runs.
     */
    private void getAvatarBitmap(Activity activity, ImageCompositeBean imageCompositeBean, ImageCompositeListener imageCompositeListener) {
        new ImageGetTask(activity, true, new ImageGetTask.ImageGetListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap == null) {
                    imageCompositeListener.onFinish();
                    imageCompositeListener.onError("图片处理失败");
                    return;
                }
                imageCompositeBean.setAvatarBitmap(bitmap);
                imageCompositeListener.onProgress("请稍等...", 20);
                getScanBitmap(activity, imageCompositeBean, imageCompositeListener);
            }
        }).execute(imageCompositeBean.getAvatar());
    }

    /**
     * Second card step: loads the URL built by setQrcode and, on success, moves on to render the
     * strip.
     */
    private void getScanBitmap(Activity activity, ImageCompositeBean imageCompositeBean, ImageCompositeListener imageCompositeListener) {
        new ImageGetTask(activity, true, new ImageGetTask.ImageGetListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap == null) {
                    imageCompositeListener.onFinish();
                    imageCompositeListener.onError("图片处理失败");
                    return;
                }
                imageCompositeBean.setQrcodeBitmap(bitmap);
                imageCompositeListener.onProgress("请稍等...", 40);
                createBottomView(activity, imageCompositeBean, imageCompositeListener);
            }
        }).execute(imageCompositeBean.getQrcode());
    }

    /**
     * Fetches the image at nowTaskIndex; get is evaluated before the download starts, so the index
     * must be within mainImages. The recursive call is made from the download callback after this
     * method has returned, so the stack does not grow per image. Progress uses integer division,
     * e.g. 7 images give 60/7 = 8 per step.
     */
    private void batchBitmaps(Activity activity, ImageCompositeBean imageCompositeBean, ImageCompositeListener imageCompositeListener) {
        new ImageGetTask(activity, false, new ImageGetTask.ImageGetListener() {
            @Override
            public void onResult(Bitmap bitmap) {
                if (bitmap == null) {
                    imageCompositeListener.onFinish();
                    imageCompositeListener.onError("图片处理失败");
                    return;
                }
                // bottomViewBitmap is already set here on the card path, because createBottomView
                // runs before the first batch call.
                if (imageCompositeBean.isHasCardCode()) {
                    //合成名片
                    bitmap = mergeBitmap(activity, bitmap, imageCompositeBean.getBottomViewBitmap());
                } else {
                    SaveBitmapToPhoto.saveImageToGalleryNoToast(activity, bitmap, FileTool.getRandomFileName(".png"));
                }
                // With 3 images, 60/3 = 20. After the first image the index is 1 and 20*1+40 = 60
                // is reported. The last image reports no progress and goes straight to onSuccess.
                imageCompositeBean.getMainImages().get(imageCompositeBean.getNowTaskIndex()).setBitmap(bitmap);
                //进度下移
                imageCompositeBean.setNowTaskIndex(imageCompositeBean.getNowTaskIndex() + 1);
                //判断任务是否执行完
                if (imageCompositeBean.getNowTaskIndex() >= imageCompositeBean.getMainImages().size()) {
                    // onFinish comes before onSuccess, matching the order used for errors.
                    imageCompositeListener.onFinish();
                    imageCompositeListener.onSuccess(imageCompositeBean);
                } else {
                    //更新进度
                    imageCompositeListener.onProgress("请稍等...", (60 / imageCompositeBean.getMainImages().size()) * imageCompositeBean.getNowTaskIndex() + 40);
                    //递归
                    batchBitmaps(activity, imageCompositeBean, imageCompositeListener);
                }
            }
        }).execute(imageCompositeBean.getMainImages().get(imageCompositeBean.getNowTaskIndex()).getUrl());
    }

    /**
     * Renders the card layout into a bitmap. It measures at exact screen width, lets the height
     * wrap up to the screen height, lays out at the measured size and draws onto a white ARGB_8888
     * canvas. Inflating with a null parent drops the root's layout_ parameters.
     */
    private void createBottomView(Activity activity, ImageCompositeBean imageCompositeBean, ImageCompositeListener imageCompositeListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_share_image_bottom, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(imageCompositeBean.getName());
        ((TextView) view.findViewById(R.id.tv_position)).setText(imageCompositeBean.getPosition());
        ((TextView) view.findViewById(R.id.tv_company)).setText(imageCompositeBean.getCompanyShortName());
        ((ImageView) view.findViewById(R.id.img_avatar)).setImageBitmap(imageCompositeBean.getAvatarBitmap());
        ((ImageView) view.findViewById(R.id.img_qrcode)).setImageBitmap(imageCompositeBean.getQrcodeBitmap());
        // Screen size in pixels from the default display bounds the strip.
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        //手机屏幕的宽高
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // This first layout is replaced by the one after measuring.
        view.layout(0, 0, width, height);
        // Example: on a 1080x2340 screen with 400 px of content, the strip measures 1080x400.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // The size comes from the layout above; a zero width or height makes createBitmap throw.
        Bitmap bmselected = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmselected);
        // A white fill keeps transparent parts of the layout white in the saved PNG.
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, view.getWidth(), view.getHeight());
        view.draw(canvas);
        imageCompositeBean.setBottomViewBitmap(bmselected);
        // batchBitmaps only starts a download and returns, so the cache is destroyed right after.
        // bmselected was drawn through view.draw onto its own canvas rather than taken from the
        // drawing cache.
        batchBitmaps(activity, imageCompositeBean, imageCompositeListener);
        view.destroyDrawingCache();
    }

    /**
     * Stacks the main image (bitmap) above the strip (bitmap1) at the wider of the two widths,
     * scaling the narrower one to that width with its aspect ratio kept. It saves the result to
     * the gallery and returns it. Equal widths take the second branch at a scale of 1.
     */
    private Bitmap mergeBitmap(Context context, Bitmap bitmap, Bitmap bitmap1) {
        Bitmap backgroundBmp;
        int width;
        int height;
        if (bitmap1.getWidth() < bitmap.getWidth()) {
            //使用第一张作为背景
            width = bitmap.getWidth();
            // Example: image 1080x1920, strip 720x300 gives width 1080 and height 1920 +
            // 300*1080/720 = 2370, with the strip scaled to 1080x450 and drawn at y=1920.
            height = bitmap.getHeight() + bitmap1.getHeight() * bitmap.getWidth() / bitmap1.getWidth();
            backgroundBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backgroundBmp);
            //压缩第二张
            bitmap1 = resizeBitmap(bitmap1, width, height - bitmap.getHeight());
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawBitmap(bitmap1, 0, bitmap.getHeight(), null);
        } else {
            //使用第二张作为背景
            width = bitmap1.getWidth();
            // Example: image 720x1280, strip 1080x400 gives width 1080 and height 400 +
            // 1280*1080/720 = 2320, with the image scaled to 1080x1920.
            height = bitmap1.getHeight() + bitmap.getHeight() * bitmap1.getWidth() / bitmap.getWidth();
            //压缩第一张
            bitmap = resizeBitmap(bitmap, width, height - bitmap1.getHeight());
            backgroundBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backgroundBmp);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // height minus the strip height equals the scaled image's height, so the strip sits
            // directly below it.
            canvas.drawBitmap(bitmap1, 0, height - bitmap1.getHeight(), null);
        }
        SaveBitmapToPhoto.saveImageToGalleryNoToast(context, backgroundBmp, FileTool.getRandomFileName(".png"));
        return backgroundBmp;
    }

    /**
     * Scales each axis on its own to exactly w by h; callers pass sizes derived from the source
     * ratio, so proportions hold up to integer rounding.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Passing true applies bilinear filtering while scaling.
        return Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
    }

}
