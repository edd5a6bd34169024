/*
 * Loads commodities by passing a caller-built map of query parameters straight to ApiService, so
 * whoever fills the map decides any filtering or paging.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CommodityResult;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CommoditySelectionContract;

import java.util.Map;

public class CommoditySelectionModel implements CommoditySelectionContract.Model {

    @Override
    public void getCommodityList(Context context, Map<String, String> param, HttpCallBack<ServiceEntities<CommodityResult>> httpCallBack) {
        ApiService.getCommodityList(context,param,httpCallBack);
    }
}
