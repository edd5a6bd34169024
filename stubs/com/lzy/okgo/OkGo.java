// Stand-in for the HTTP client wrapper's OkGo: holds the shared okhttp client, retry count and
// common headers, makes GET/POST/PUT/DELETE requests and cancels calls by tag.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private OkHttpClient okHttpClient;
    private int mRetryCount = 3;
    private HttpHeaders mCommonHeaders;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public Context getContext() {
        // Before init this returns null; the library throws instead.
        return context;
    }

    /**
     * Main-thread handler the callbacks are posted to.
     */
    public Handler getDelivery() {
        return mDelivery;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // The library builds its default client with 60-second timeouts; this lazy client
            // keeps okhttp's own defaults.
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * How many times a call that failed without an answer is tried again.
     */
    public OkGo setRetryCount(int retryCount) {
        // Negative counts become 0 here; the library throws IllegalArgumentException for them.
        this.mRetryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (mCommonHeaders == null) {
            mCommonHeaders = new HttpHeaders();
        }
        mCommonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return mCommonHeaders;
    }

    /**
     * Cancels every queued or running call made with this tag.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }
}
