// Stand-in for the Baidu map SDK: which point (and which page of its nearby places) to look up.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng mLocation;
    int mPageNum;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    /**
     * 0-based page of nearby places.
     */
    public ReverseGeoCodeOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}
