// Stand-in for the Boxing media picker library: one picked file.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

/**
 * Returned to the caller in the result Intent (as a Serializable list).
 */
public abstract class BaseMedia implements Serializable {

    protected String mPath;
    protected long mSize;

    public BaseMedia(String path, long size) {
        mPath = path;
        mSize = size;
    }

    /**
     * Absolute file path.
     */
    public String getPath() {
        return mPath;
    }

    /**
     * File size in bytes.
     */
    public long getSize() {
        return mSize;
    }
}
