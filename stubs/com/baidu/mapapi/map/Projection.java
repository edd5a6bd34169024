// Stand-in for the Baidu map SDK: converts between map points and the MapView's pixels.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Web-Mercator: the whole world is 256 * density * 2^zoom pixels wide, and the status target sits
 * at the view's centre.
 */
public class Projection {

    private final LatLng mTarget;
    private final double mWorldPx;
    private final int mWidth;
    private final int mHeight;

    Projection(MapStatus status, float density, int width, int height) {
        mTarget = status.target;
        mWorldPx = 256 * density * Math.pow(2, status.zoom);
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng point) {
        double x = mWidth / 2.0 + (mercX(point.longitude) - mercX(mTarget.longitude)) * mWorldPx;
        double y = mHeight / 2.0 + (mercY(point.latitude) - mercY(mTarget.latitude)) * mWorldPx;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double mx = mercX(mTarget.longitude) + (point.x - mWidth / 2.0) / mWorldPx;
        double my = mercY(mTarget.latitude) + (point.y - mHeight / 2.0) / mWorldPx;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    /**
     * Pixels per meter at the target's latitude.
     */
    float metersToPixels(double meters) {
        double metersPerPx = Math.cos(Math.toRadians(mTarget.latitude)) * 2 * Math.PI * 6378137 / mWorldPx;
        return (float) (meters / metersPerPx);
    }

    /**
     * Horizontal pixel offset of the target in the world, for the background grid.
     */
    double targetWorldX() {
        return mercX(mTarget.longitude) * mWorldPx;
    }

    double targetWorldY() {
        return mercY(mTarget.latitude) * mWorldPx;
    }

    private static double mercX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercY(double lat) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }
}
