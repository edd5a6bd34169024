// Stand-in for the Baidu map SDK: a change of the map's status, applied by BaiduMap.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
