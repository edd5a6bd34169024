// Stand-in for the Baidu map SDK: a marker image on the map, anchored at its bottom centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    LatLng mPosition;
    BitmapDescriptor mIcon;
    boolean mPerspective;
    Point mFixedScreenPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    /**
     * Kept; the flat stand-in map draws no perspective.
     */
    public MarkerOptions perspective(boolean perspective) {
        mPerspective = perspective;
        return this;
    }

    /**
     * The marker stays at this screen point whatever the map does.
     */
    public MarkerOptions fixedScreenPosition(Point point) {
        mFixedScreenPosition = point;
        return this;
    }
}
