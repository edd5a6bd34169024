// Stand-in for the Baidu map SDK: reverse geocoding from the stand-in's place list.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * reverseGeoCode answers, on the main thread, with the places of places.txt within 50 km of the
 * point, nearest first, 10 per page. A page past the end is empty and reports RESULT_NOT_FOUND.
 */
public class GeoCoder {

    private static final double RADIUS_M = 50000;
    private static final int PAGE_SIZE = 10;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.mLocation == null) {
            return false;
        }
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo info : PlaceList.all()) {
            if (DistanceUtil.getDistance(option.mLocation, info.location) <= RADIUS_M) {
                near.add(info);
            }
        }
        Collections.sort(near, Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.mLocation, p.location)));
        int from = Math.min(near.size(), option.mPageNum * PAGE_SIZE);
        int to = Math.min(near.size(), from + PAGE_SIZE);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(new ArrayList<>(near.subList(from, to)));
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /**
     * Answers still on their way are dropped.
     */
    public void destroy() {
        mListener = null;
    }
}
