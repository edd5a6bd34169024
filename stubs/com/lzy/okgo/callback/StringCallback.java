// Stand-in for the HTTP client wrapper's StringCallback: the body as text; an answer outside
// 2xx fails with the body text as the exception message.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        String s = body == null ? null : body.string();
        response.close();
        if (!response.isSuccessful()) {
            throw new IllegalStateException(s);
        }
        return s;
    }
}
