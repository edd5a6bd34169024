// Stand-in for the Baidu map SDK: hand-off to the map app's POI pages, which do not exist here.
package com.baidu.mapapi.utils.poi;

import android.content.Context;

public class BaiduMapPoiSearch {

    /**
     * Releases the hand-off; nothing was opened, so nothing to do.
     */
    public static void finish(Context context) {
    }
}
