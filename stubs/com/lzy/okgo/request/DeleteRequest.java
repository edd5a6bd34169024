// Stand-in for the HTTP client wrapper's DeleteRequest: a DELETE with a JSON, multipart or form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody requestBody) {
        return newBuilder().url(url).delete(requestBody).build();
    }
}
