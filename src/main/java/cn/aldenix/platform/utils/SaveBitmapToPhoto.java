/*
 * Writes Bitmaps to disk as full-quality JPEG files, either into a fixed folder under the external
 * storage root or into a folder the caller gives. The gallery methods follow one sequence: build
 * the folder path, create the folder if it is absent, compress into a file named by the caller,
 * close the stream, then broadcast a media-scanner request for the file. They differ in what
 * follows. One also inserts the image through MediaStore and shows a toast naming the folder, one
 * stays silent, and one first decodes a Base64 data URL into the Bitmap.
 */
package cn.aldenix.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapToPhoto {

    /**
     * 保存图片到相册，成功后提示保存目录
     *
     * @param context
     * @param bmp
     * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String name) {
        // The folder path is rebuilt from the external storage root on each call, and the same
        // string is reused in the success toast.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "touming"
                + File.separator
                + "头名图片素材";
        // 保存图片
        File appDir = new File(path);
        if (!appDir.exists()) {
            // The result of mkdirs is ignored. If the folder cannot be created, the
            // FileOutputStream below throws FileNotFoundException, which is an IOException, so the
            // method logs and returns false.
            appDir.mkdirs();
        }

        // An existing file with the same name is truncated and overwritten.
        File file = new File(appDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // compress returns false when the Bitmap cannot be encoded. The finally block
                // still flushes and closes the stream, and also closes it if compress throws.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), name, "头名");

            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            // The MediaStore insert and this scan request both run before isSuccess is checked, so
            // they happen even when compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            // True and the toast come only from a successful compress. A false compress falls
            // through to return false with no message.
            if (isSuccess) {
                ToastUtil.getInstance().show(context, "已保存到" + path + "目录下");
                return true;
            }
        } catch (IOException e) {
            MLog.e("保存图片失败");
        }
        return false;
    }

    /**
     * Performs the same write, but into a folder the caller gives, with no scan request and no
     * return value. Failures are only logged, so callers cannot tell whether the file was written.
     */
    public static void saveBitmapImage(Bitmap bitmap, String path, String name) {
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // 保存图片
        File file = new File(appDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            MLog.e("保存图片失败");
        }
    }

    /**
     * 保存图片不会toast上
     *
     * @param context
     * @param bmp
     * @return
     */
    public static boolean saveImageToGalleryNoToast(Context context, Bitmap bmp, String name) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "touming"
                + File.separator
                + "头名图片素材";
        // 保存图片
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Returns the compress result. Unlike saveImageToGallery, it neither inserts into
            // MediaStore nor shows a toast.
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * base64图片保存于本地
     * <p>
     * "data:image/jpeg;base64,/9j/4AA。。。。。。。。。。。。。。。。。。=="
     *
     * @param context
     * @param content
     */
    public static boolean saveBase64ImageToGallery(Context context, String content, String name) {
        // content must contain a comma, as a data URL does. Only the part after the first comma is
        // decoded, and a string with no comma throws ArrayIndexOutOfBoundsException here.
        String url = content.split(",")[1];
            /*解码*/
        byte[] bytes = Base64.decode(url, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image. The method then
        // ends with false before any folder or file is touched.
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bmp == null) {
            return false;
        }

        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "touming"
                + File.separator
                + "头名图片素材";
        // 保存图片
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccess;
        } catch (
                IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
