// Stand-in for the Baidu map SDK: places suggested for a keyword.
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    private final List<SuggestionInfo> mSuggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        mSuggestions = suggestions;
        error = suggestions.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }

    /**
     * key is the place name, district the line shown under it (the address here), pt its point.
     */
    public static class SuggestionInfo implements Parcelable {

        public String key;
        public String city;
        public String district;
        public LatLng pt;

        public SuggestionInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeParcelable(pt, flags);
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            @Override
            public SuggestionInfo createFromParcel(Parcel source) {
                SuggestionInfo info = new SuggestionInfo();
                info.key = source.readString();
                info.city = source.readString();
                info.district = source.readString();
                info.pt = source.readParcelable(LatLng.class.getClassLoader());
                return info;
            }

            @Override
            public SuggestionInfo[] newArray(int size) {
                return new SuggestionInfo[size];
            }
        };
    }
}
