// Stand-in for the Boxing media picker library: where and how a picked image is cropped.
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

/**
 * Travels inside BoxingConfig in the picker's Intent, so the destination is kept as its Uri
 * string. A max size of 0 means the output is not scaled down.
 */
public class BoxingCropOption implements Serializable {

    private final String mDestination;
    private float mAspectRatioX;
    private float mAspectRatioY;
    private int mMaxWidth;
    private int mMaxHeight;

    public BoxingCropOption(Uri destination) {
        mDestination = destination.toString();
    }

    public BoxingCropOption aspectRatio(float x, float y) {
        mAspectRatioX = x;
        mAspectRatioY = y;
        return this;
    }

    public Uri getDestination() {
        return Uri.parse(mDestination);
    }

    public float getAspectRatioX() {
        return mAspectRatioX;
    }

    public float getAspectRatioY() {
        return mAspectRatioY;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }
}
