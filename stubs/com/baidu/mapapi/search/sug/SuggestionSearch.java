// Stand-in for the Baidu map SDK: place suggestions from the stand-in's place list.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * requestSuggestion answers, on the main thread, with every place of places.txt whose name or
 * address contains the keyword (case-insensitive), in file order.
 */
public class SuggestionSearch {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.mKeyword == null || option.mKeyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.mKeyword.trim().toLowerCase(Locale.ROOT);
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PoiInfo place : PlaceList.all()) {
            if (place.name.toLowerCase(Locale.ROOT).contains(keyword)
                    || place.address.toLowerCase(Locale.ROOT).contains(keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.address;
                info.pt = place.location;
                found.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(found);
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetSuggestionResult(result);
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
