/*
 * Downloads a video from a URL into the external storage video folder while a progress dialog
 * tracks it, then registers the file with MediaStore. saveVideo drives everything through
 * HttpUtil's callback: the dialog opens on start, its bar follows downloadProgress, and it closes
 * on finish. onSuccess inserts the media row and requests a scan, and getVideoMimeType supplies
 * the row's MIME type from the file extension.
 */
package cn.aldenix.platform.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.HttpUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

public class VideoSaveUtil {

    /**
     * imgUrl is the download source and fileName seeds the random local name. The user cannot
     * dismiss the dialog, and it shows a 0 to 100 bar.
     */
    public static void saveVideo(final Context context, String imgUrl, String fileName) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content("保存视频中...")
                .progress(false, 100, true)
                .cancelable(false)
                .build();

        // The file is saved under touming/video on external storage, named by
        // FileTool.getRandomFileName(fileName).
        HttpUtil.getFile(context, imgUrl, Environment.getExternalStorageDirectory() + File.separator + "touming" + File.separator + "video", FileTool.getRandomFileName(fileName), new HttpCallBack<String>() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onError(int countError, String errorEvent) {
                // Errors are only shown as a toast, and no media entry is created.
                ToastUtil.getInstance().show(context, errorEvent);
            }

            @Override
            public void downloadProgress(int p) {
                dialog.setProgress(p);
            }

            @Override
            public void onSuccess(String result) {
                // The toast appears before the media store work, so it shows even if the insert
                // below throws; that exception is only logged.
                ToastUtil.getInstance().showCenter(context, "保存成功");

                try {
                    File file = new File(result);
                    ContentResolver localContentResolver = context.getContentResolver();
                    // taken holds milliseconds from System.currentTimeMillis(), and date_modified
                    // and date_added each receive their own milliseconds reading.
                    long taken = System.currentTimeMillis();

                    ContentValues localContentValues = new ContentValues();
                    localContentValues.put("title", file.getName());
                    localContentValues.put("_display_name", file.getName());
                    localContentValues.put("datetaken", Long.valueOf(taken));
                    localContentValues.put("date_modified", Long.valueOf(System.currentTimeMillis()));
                    localContentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
                    // _data stores the absolute file path and _size the byte length read from the
                    // downloaded file.
                    localContentValues.put("_data", file.getAbsolutePath());
                    localContentValues.put("_size", Long.valueOf(file.length()));
                    localContentValues.put("mime_type", getVideoMimeType(result));

                    localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
                    Uri uri = Uri.fromFile(file);
                    // Besides the direct insert, this broadcast asks the media scanner to index
                    // the same file URI.
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                } catch (Exception e) {
                    MLog.e("保存视频到相册失败");
                }
            }
        });
    }

    /**
     * A case-insensitive suffix check with video/mp4 as the default: "clip.3GP" gives video/3gpp,
     * and "clip.mov" gives video/mp4.
     */
    private static String getVideoMimeType(String path) {
        String lowerPath = path.toLowerCase();
        String mime = "video/mp4";
        if (lowerPath.endsWith("mp4")
                || lowerPath.endsWith("mpeg4")) {
            mime = "video/mp4";
        } else if (lowerPath.endsWith("3gp")) {
            mime = "video/3gpp";
        }
        return mime;
    }
}
