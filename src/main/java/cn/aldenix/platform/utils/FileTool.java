package cn.aldenix.platform.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 文件工具
 */
public class FileTool {

    private FileTool() {
    }

    /**
     * 随机文件名: time stamp plus a random number, then the suffix as given (e.g. ".png").
     */
    public static String getRandomFileName(String suffix) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return time + (new Random().nextInt(9000) + 1000) + (suffix == null ? "" : suffix);
    }

    /**
     * 压缩视频的输出文件名
     */
    public static String getVideoFileName() {
        return "VID_" + getRandomFileName(".mp4");
    }

    /**
     * 删除文件夹里的全部内容 (the folder itself stays); a null or missing folder is left alone.
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    /**
     * JPEG的Base64文本 (no data: prefix); "" for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
