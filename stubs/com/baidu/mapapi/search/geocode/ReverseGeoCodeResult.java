// Stand-in for the Baidu map SDK: places near a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final List<PoiInfo> mPoiList;

    ReverseGeoCodeResult(List<PoiInfo> poiList) {
        mPoiList = poiList;
        error = poiList.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    /**
     * Nearest first.
     */
    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }
}
