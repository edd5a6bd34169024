// Stand-in for the HTTP client wrapper's AbsCallback: convertResponse turns the raw answer into T
// on the network thread; the other hooks run on the main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /**
     * Runs on a network thread. Throwing makes the call fail with that exception.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Log.w("OkGo", "request failed, code " + response.code() + (e == null ? "" : ": " + e));
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }
}
