/*
 * Wraps a Tencent X5 WebView and a thin progress bar in one FrameLayout, sets up the web settings,
 * and passes page events to an optional OnWebEventListener. Every listener call is null-checked,
 * so the view still works without one. File uploads run in steps: the chrome client stores the
 * page's callback and asks the listener to open a chooser with request code 1007. The host then
 * has to forward its activity result to onActivityResult, which gets a File from the listener and
 * resolves the stored callback. Pop-up windows never render here: the first URL they load goes to
 * the listener's onOpenNewHybridView.
 */
package cn.aldenix.platform.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.aldenix.platform.R;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WebViewUtil;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.Map;

public class MWebView extends FrameLayout {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Single-Uri callback stored by any openFileChooser overload, and the array callback stored by
     * onShowFileChooser; onActivityResult gives each one value and then clears it.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    public MWebView(Context context) {
        super(context);
        init(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every URL passed through this overload is logged with MLog before loading; the header
     * overload below does not log.
     */
    public void loadUrl(String url) {
        MLog.e("WEB LOAD:" + url);
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mWebView.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Runs the code by loading a "javascript:" URL, so no result comes back; use
     * evaluateJavascript when a value is needed.
     */
    public void runJavaScript(String code) {
        mWebView.loadUrl("javascript:" + code);
    }

    public void evaluateJavascript(String script, com.tencent.smtt.sdk.ValueCallback<String> callback) {
        mWebView.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    /**
     * Called from every constructor. It builds the tree this → pWebView → (mWebView, progress
     * bar). The bar is added second, so FrameLayout draws it over the page as a 4dp strip along
     * the top edge.
     */
    private void init(Context context) {
        setBackgroundResource(R.color.white);

        FrameLayout pWebView = new FrameLayout(context);
        pWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mWebView = new WebView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        pWebView.addView(mWebView);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewTools.dp2px(context, 4)));
        mProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_drawable));
        pWebView.addView(mProgressBar);
        // A maximum of 100 matches the 0–100 values given to onProgressChanged; the bar stays
        // hidden until a load is in progress.
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(GONE);

        addView(pWebView);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginsEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(-1);
        // The app cache lives under the app's files directory in "webCache", capped at 1024*1024*8
        // = 8,388,608 bytes.
        settings.setAppCachePath(mWebView.getContext().getFilesDir().getAbsolutePath() + "/webCache");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSavePassword(false);
        // The user agent is the default string, a space, then the WebViewUtil suffix, so pages can
        // tell they run inside this app.
        settings.setUserAgent(settings.getUserAgentString() + " " + WebViewUtil.getWebUserAgent());
        // With multiple windows supported, links that open new windows reach onCreateWindow
        // instead of loading in place.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        WebView.setWebContentsDebuggingEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is blocked only from API 21 on, using the platform android.webkit
            // constant.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("standardFullScreen", false);
        bundle.putBoolean("supportLiteWnd", false);
        bundle.putInt("DefaultVideoScreen", 1);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Only request code 1007 is handled, the code sent out by openFileChooseProcess; any other
     * code returns without touching the pending callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 1007) {
            return;
        }
        File file = null;
        if (onWebEventListener != null) {
            file = onWebEventListener.getFileData(resultCode, data);
        }
        // Each pending callback receives one value and is then cleared. If the result is OK but no
        // file comes back, or the code is not OK, both callbacks receive null.
        if (resultCode == Activity.RESULT_OK && file != null) {
            Uri uri = Uri.fromFile(file);
            if (uploadFile != null) {
                uploadFile.onReceiveValue(uri);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(new Uri[]{uri});
                uploadFiles = null;
            }
        } else {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: and sms: links go to the system as an ACTION_VIEW intent; returning true keeps
            // the WebView from loading them. All other URLs fall through to the default handling.
            if (url.startsWith("tel:") || url.startsWith("sms:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                getContext().startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the request, so a page with a certificate problem does not
            // load.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            mProgressBar.setVisibility(GONE);
            mWebView.setVisibility(VISIBLE);
            if (onWebEventListener != null) {
                onWebEventListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            jsResult.cancel();
            return true;
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message resultMsg) {
            WebView newWebView = new WebView(webView.getContext());
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    if (onWebEventListener != null) {
                        onWebEventListener.onOpenNewHybridView(url);
                    }
                    newWebView.destroy();
                    return true;
                }
            });
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
            if (onWebEventListener != null) {
                onWebEventListener.onPageClose();
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (i > 0 && i < 100) {
                mProgressBar.setVisibility(VISIBLE);
                mProgressBar.setProgress(i);
            } else {
                mProgressBar.setVisibility(GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (onWebEventListener != null) {
                onWebEventListener.onReceivedTitle(s);
            }
        }

        /**
         * Each of the three openFileChooser overloads stores its callback in uploadFile and starts
         * the same chooser flow.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            uploadFiles = valueCallback;
            openFileChooseProcess();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Request code 1007 must match the check at the top of onActivityResult, or the stored
         * callbacks are never answered.
         */
        private void openFileChooseProcess() {
            if (onWebEventListener != null) {
                onWebEventListener.openFileChoose(1007);
            }
        }
    }

    /**
     * Lets the host open a URL as a new hybrid view through the same listener method used for
     * pop-ups.
     */
    public void openNewWindow(String url) {
        if (onWebEventListener != null) {
            onWebEventListener.onOpenNewHybridView(url);
        }
    }

    private OnWebEventListener onWebEventListener;

    public void setOnWebEventListener(OnWebEventListener onWebEventListener) {
        this.onWebEventListener = onWebEventListener;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void closeWindow() {
        if (onWebEventListener != null) {
            onWebEventListener.onPageClose();
        }
    }

    /**
     * openFileChoose should start a chooser for result with the given code. getFileData turns that
     * result into a File, or null when there is none.
     */
    public interface OnWebEventListener {
        void openFileChoose(int requestCode);

        void onPageFinished();

        void onReceivedTitle(String s);

        void onPageClose();

        void onOpenNewHybridView(String url);

        File getFileData(int resultCode, Intent data);
    }
}
