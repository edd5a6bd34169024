// Stand-in for the UPYUN upload SDK: form upload, sent to the app's own host instead of the storage cloud.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import cn.aldenix.platform.http.MHOST;

import com.alibaba.fastjson.JSON;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * formUpload posts a multipart form to MHOST.HOST + "/upload" with the fields
 * file (the file), policy (Base64 of the JSON of the given params plus "expiration", seconds) and
 * authorization ("UPYUN operator:" + md5(policy + "&" + password)). The answer body (JSON) and the
 * progress reach the listeners on the main thread.
 */
public class UploadEngine {

    private static final UploadEngine INSTANCE = new UploadEngine();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UploadEngine() {
    }

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    public void formUpload(File file, Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        Map<String, Object> policyMap = new HashMap<>(params);
        policyMap.put("expiration", System.currentTimeMillis() / 1000 + 1800);
        String policy = Base64.encodeToString(JSON.toJSONString(policyMap).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String authorization = "UPYUN " + operator + ":" + UpYunUtils.md5(policy + "&" + password);

        RequestBody fileBody = new ProgressBody(RequestBody.create(MediaType.parse("application/octet-stream"), file), progressListener);
        RequestBody form = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("authorization", authorization)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        // The bucket appears nowhere in the URL, unlike UPYUN's form API, which takes the post on
        // its API host at a path naming the bucket.
        Request request = new Request.Builder().url(MHOST.HOST + "/upload").post(form).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(completeListener, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                complete(completeListener, response.isSuccessful(), body);
                response.close();
            }
        });
    }

    private void complete(final UpCompleteListener listener, final boolean isSuccess, final String result) {
        if (listener != null) {
            mMainHandler.post(() -> listener.onComplete(isSuccess, result));
        }
    }

    /**
     * Counts the file's bytes as they are sent; reports each whole percent on the main thread.
     */
    private class ProgressBody extends RequestBody {

        private final RequestBody mDelegate;
        private final UpProgressListener mListener;

        ProgressBody(RequestBody delegate, UpProgressListener listener) {
            mDelegate = delegate;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private long mLastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    long percent = total > 0 ? mWritten * 100 / total : 100;
                    if (mListener != null && percent != mLastPercent) {
                        mLastPercent = percent;
                        final long written = mWritten;
                        mMainHandler.post(() -> mListener.onRequestProgress(written, total));
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
