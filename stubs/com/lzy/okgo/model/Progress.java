// Stand-in for the HTTP client wrapper's Progress: how much of an upload or download is done.
package com.lzy.okgo.model;

public class Progress {

    /** bytes done so far */
    public long currentSize;
    /** total bytes, -1 when unknown */
    public long totalSize;
    /** 0 to 1 */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
    }
}
