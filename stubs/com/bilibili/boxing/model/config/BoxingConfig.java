// Stand-in for the Boxing media picker library: what the picker lists and how it picks.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

/**
 * Built by the caller and carried to BoxingActivity in its Intent.
 */
public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private final Mode mMode;
    private int mCameraRes;          // 0: no camera row
    private boolean mNeedGif;
    private int mMediaPlaceHolderRes;
    private int mVideoDurationRes;
    private int mMaxCount = 9;
    private BoxingCropOption mCropOption;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    /**
     * Adds a camera row to the image list, drawn with the given icon.
     */
    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        return this;
    }

    /**
     * GIF images are listed too.
     */
    public BoxingConfig needGif() {
        mNeedGif = true;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        mMediaPlaceHolderRes = res;
        return this;
    }

    /**
     * Icon shown beside a video's duration.
     */
    public BoxingConfig withVideoDurationRes(int res) {
        mVideoDurationRes = res;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        mMaxCount = count;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public Mode getMode() {
        return mMode;
    }

    public int getCameraRes() {
        return mCameraRes;
    }

    public boolean isNeedGif() {
        return mNeedGif;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }

    public int getVideoDurationRes() {
        return mVideoDurationRes;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }
}
