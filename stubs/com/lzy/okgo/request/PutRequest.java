// Stand-in for the HTTP client wrapper's PutRequest: a PUT with a JSON, multipart or form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody requestBody) {
        return newBuilder().url(url).put(requestBody).build();
    }
}
