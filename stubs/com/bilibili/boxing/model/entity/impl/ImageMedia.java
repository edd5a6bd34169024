// Stand-in for the Boxing media picker library: a picked (or cropped, or photographed) image.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {

    public ImageMedia(String path, long size) {
        super(path, size);
    }
}
