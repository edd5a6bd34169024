// Stand-in for the Baidu map SDK: an image for a marker (a drawable resource here).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }
}
