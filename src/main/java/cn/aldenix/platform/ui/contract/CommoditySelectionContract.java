/*
 * Contract for a paged commodity list: the Model sends a String-to-String query map and answers
 * with a CommodityResult, and the View is told to redraw, show a total count and switch load-more
 * on or off.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CommodityResult;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.Map;

public interface CommoditySelectionContract {
    interface Model {
        void getCommodityList(Context context, Map<String, String> param, HttpCallBack<ServiceEntities<CommodityResult>> callBack);
    }

    interface View extends BaseView{
        void notifyList();
        void notifyTotal(int total);
        void setLoadMoreEnable(boolean isLoadMore);
    }

    interface Presenter {
        void getList(boolean isClean);
    }
}
