// Stand-in for the Boxing media picker library: a picked video.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.Locale;

public class VideoMedia extends BaseMedia {

    private final long mDurationMs;

    public VideoMedia(String path, long size, long durationMs) {
        super(path, size);
        mDurationMs = durationMs;
    }

    /**
     * Play time as "mm:ss", e.g. 75000 ms gives "01:15".
     */
    public String getDuration() {
        long seconds = mDurationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
