// Stand-in for the Baidu map SDK: something drawn over the map, made by BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public class Overlay {

    final OverlayOptions mOptions;
    private final BaiduMap mMap;

    Overlay(BaiduMap map, OverlayOptions options) {
        mMap = map;
        mOptions = options;
    }

    /**
     * Takes it off the map.
     */
    public void remove() {
        mMap.removeOverlay(this);
    }
}
