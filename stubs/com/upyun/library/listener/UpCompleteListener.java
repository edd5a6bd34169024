// Stand-in for the UPYUN upload SDK: end of an upload (called on the main thread).
package com.upyun.library.listener;

public interface UpCompleteListener {

    /**
     * @param isSuccess true for an HTTP 2xx answer
     * @param result    the server's answer body (JSON), or the failure text
     */
    void onComplete(boolean isSuccess, String result);
}
