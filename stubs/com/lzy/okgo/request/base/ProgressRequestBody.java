// Stand-in for the HTTP client wrapper's upload progress: a request body that counts the bytes
// it writes and reports them (at most every 100 ms, and at the end).
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

class ProgressRequestBody extends RequestBody {

    interface Listener {
        void onProgress(Progress progress);
    }

    private final RequestBody delegate;
    private final Listener listener;

    ProgressRequestBody(RequestBody delegate, Listener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private long lastReport;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 100 || written == total) {
                    lastReport = now;
                    listener.onProgress(new Progress(written, total));
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }
}
