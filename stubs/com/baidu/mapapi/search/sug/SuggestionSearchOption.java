// Stand-in for the Baidu map SDK: what to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {

    String mKeyword;
    String mCity;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    /**
     * A hint only: places of other cities are suggested too.
     */
    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }
}
