// Stand-in for the HTTP client wrapper's Request: url, tag, params, headers and retry count of
// one call; execute() runs it synchronously, execute(callback) on okhttp's threads with the
// callback's hooks posted to the main thread.
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected int retryCount;
    protected final HttpHeaders headers = new HttpHeaders();
    /** name -> values, in the order given */
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    private AbsCallback<T> callback;
    private int currentRetryCount;

    public Request(String url) {
        this.url = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
        headers.put(OkGo.getInstance().getCommonHeaders());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /**
     * Adds each entry; a null map adds nothing.
     */
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = urlParamsMap.get(key);
            if (values == null) {
                values = new ArrayList<>();
                urlParamsMap.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * The body sent, or null for a request without one.
     */
    protected abstract RequestBody generateRequestBody();

    /**
     * The okhttp request for this call, with the given body (wrapped for upload progress).
     */
    protected abstract okhttp3.Request generateRequest(RequestBody requestBody);

    protected okhttp3.Request.Builder newBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.getHeadersMap().entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        builder.headers(headerBuilder.build());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    private Call newCall() {
        RequestBody body = generateRequestBody();
        if (body != null && callback != null) {
            body = new ProgressRequestBody(body, progress ->
                    OkGo.getInstance().getDelivery().post(() -> callback.uploadProgress(progress)));
        }
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(body));
    }

    /**
     * Runs the call on this thread and returns the raw answer (the caller closes it).
     */
    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Runs the call in the background: onStart (at once when called on the main thread), then (after convertResponse off the main thread)
     * onSuccess or onError, then onFinish, all on the main thread. A call that fails without an
     * answer is tried again up to the retry count. Canceled calls report nothing more.
     */
    public void execute(AbsCallback<T> callback) {
        this.callback = callback;
        this.currentRetryCount = 0;
        final Request<T, R> request = this;
        Runnable start = () -> {
            callback.onStart(request);
            newCall().enqueue(new NetCallback());
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            runOnMain(start);
        }
    }

    private class NetCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            if (call.isCanceled()) {
                return;
            }
            if (currentRetryCount < retryCount) {
                currentRetryCount++;
                call.clone().enqueue(this);
                return;
            }
            deliverError(Response.<T>error(e, call, null));
        }

        @Override
        public void onResponse(Call call, okhttp3.Response rawResponse) {
            if (call.isCanceled()) {
                rawResponse.close();
                return;
            }
            T body;
            try {
                body = callback.convertResponse(rawResponse);
            } catch (Throwable t) {
                rawResponse.close();
                if (!call.isCanceled()) {
                    deliverError(Response.<T>error(t, call, rawResponse));
                }
                return;
            }
            if (!rawResponse.isSuccessful()) {
                rawResponse.close();
                deliverError(Response.<T>error(new IllegalStateException("HTTP " + rawResponse.code()), call, rawResponse));
                return;
            }
            final Response<T> response = Response.success(body, call, rawResponse);
            runOnMain(() -> {
                if (call.isCanceled()) {
                    return;
                }
                callback.onSuccess(response);
                callback.onFinish();
            });
        }

        private void deliverError(final Response<T> response) {
            runOnMain(() -> {
                callback.onError(response);
                callback.onFinish();
            });
        }
    }

    private static void runOnMain(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
