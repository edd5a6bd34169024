package cn.aldenix.platform.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * While LOG_SWITCH is false, every method here does nothing. All output goes under TAG, and null
 * or empty messages are never logged.
 */
public class MLog {

    // 开发时设置此变量为true,调试时设置为false，发布时设置为false.
    private static final boolean LOG_SWITCH = false;

    private static final String TAG = "BAI_LOG";

    /**
     * Logs at error level; uses Log.e.
     */
    public static void e(String msg) {
        if (LOG_SWITCH && !TextUtils.isEmpty(msg))
            Log.e(TAG, msg);
    }

    /**
     * Logs at error level; uses Log.e.
     */
    public static void e(String tag, String msg) {
        if (LOG_SWITCH && !TextUtils.isEmpty(msg))
            Log.e(TAG, msg);
    }

    /**
     * Logs at warning level; uses Log.w.
     */
    public static void w(String msg) {
        if (LOG_SWITCH && !TextUtils.isEmpty(msg))
            Log.w(TAG, msg);
    }

    /**
     * Logs at debug level; uses Log.d.
     */
    public static void d(String msg) {
        if (LOG_SWITCH && !TextUtils.isEmpty(msg))
            Log.d(TAG, msg);
    }

    /**
     * Logs at info level; uses Log.i.
     */
    public static void i(String msg) {
        if (LOG_SWITCH && !TextUtils.isEmpty(msg))
            Log.i(TAG, msg);
    }

    /**
     * Logs at verbose level; uses Log.v.
     */
    public static void v(String msg) {
        if (LOG_SWITCH && !TextUtils.isEmpty(msg))
            Log.v(TAG, msg);
    }

}
