// Stand-in for the Baidu map SDK: how the device's location is shown.
package com.baidu.mapapi.map;

/**
 * The stand-in map always draws the location as a blue dot.
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
