// Stand-in for the HTTP client wrapper's Response: the converted body or the failure of a call,
// with the HTTP status of the raw answer (-1 when no answer came).
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private T body;
    private Throwable throwable;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable, Call rawCall, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        response.rawCall = rawCall;
        response.rawResponse = rawResponse;
        return response;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public boolean isSuccessful() {
        return throwable == null;
    }
}
