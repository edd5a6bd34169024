/*
 * Holds one immutable latitude and longitude pair and converts it for the Baidu map SDK.
 */
package cn.aldenix.platform.utils.baidumap;

import com.baidu.mapapi.model.LatLng;

/**
 * 一次定位结果 (纬度, 经度)
 */
public class Location {

    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Builds a new LatLng on each call, in the same latitude-then-longitude order.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
