/*
 * Measures and clears the app's cache. getTotalCacheSize adds the recursive size of the internal
 * cache directory to that of the external cache directory, the latter only when external storage
 * is mounted, and formats the byte count with getFormatSize. clearAllCache deletes the same two
 * directories and then also clears the WebView cache and the "webdatacache" store, so it removes
 * more than getTotalCacheSize counts.
 */
package cn.aldenix.platform.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CleanCacheUtil {


    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; getFolderSize then fails inside its own try
            // block and adds 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }


    /**
     * 清除App缓存
     */
    public static void clearAllCache(Context context) {
        FileTool.deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            FileTool.deleteDir(context.getExternalCacheDir());
        }
        // 清除webview的缓存
        WebViewUtil.clearWebViewCache(context);
        // 清除自定义路径下的缓存
        ACache.get(context, "webdatacache").clear();

    }

    /**
     * 获取指定目录内所有文件大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Any exception during the walk is swallowed, a null file included. The result is then the
        // total reached so far, 0 in the worst case, so the declared exception never leaves this
        // method.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {

        } // 递归如果碰到目录则把目录下的文件都累加起来
        return size;
    }


    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1. For
        // example, 1536 bytes is 1.5 KB and returns "1.50K", 5242880 bytes returns "5.00M", and
        // anything under 1024 bytes returns "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Passing through Double.toString gives BigDecimal the short decimal form of the
            // double before it rounds half-up to two places.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "G";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "T";
    }

}
