// Stand-in for the UPYUN upload SDK: upload progress (called on the main thread).
package com.upyun.library.listener;

public interface UpProgressListener {

    void onRequestProgress(long bytesWrite, long contentLength);
}
