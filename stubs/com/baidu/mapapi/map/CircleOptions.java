// Stand-in for the Baidu map SDK: a circle on the map (radius in meters).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class CircleOptions extends OverlayOptions {

    LatLng mCenter;
    int mRadius;
    int mFillColor = 0x00000000;
    Stroke mStroke;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        mRadius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        mStroke = stroke;
        return this;
    }
}
