package cn.aldenix.platform.utils;

import android.content.Context;

import cn.aldenix.platform.app.AldenixApplication;

import java.io.File;

/**
 * WebView 辅助
 */
public class WebViewUtil {

    private WebViewUtil() {
    }

    /**
     * 清除WebView缓存: the app cache folder MWebView sets (files/webCache) and the WebView
     * databases.
     */
    public static void clearWebViewCache(Context context) {
        FileTool.deleteDir(new File(context.getFilesDir().getAbsolutePath() + "/webCache"));
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    /**
     * 追加在WebView UserAgent后的应用标识, by which the pages know they run inside the app.
     */
    public static String getWebUserAgent() {
        return "aldenix/" + ViewTools.getAppVersionName(AldenixApplication.getInstance());
    }
}
