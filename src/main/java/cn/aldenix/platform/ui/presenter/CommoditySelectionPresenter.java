/*
 * Loads a paged list of on-shelf goods for the user's default company and lets the view filter it
 * by type. One parameter map, built in the constructor, holds the fixed values: page size, company
 * id and the on-shelf flag. setGoodsType swaps the filter entries, and getList writes the current
 * page into the map before each request. A new filter does not clear loaded data by itself, so
 * setGoodsType followed by getList(true) restarts the list under that filter.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CommodityBean;
import cn.aldenix.platform.bean.CommodityResult;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CommoditySelectionContract;
import cn.aldenix.platform.ui.model.CommoditySelectionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommoditySelectionPresenter extends BasePresenter<CommoditySelectionContract.View> implements CommoditySelectionContract.Presenter {
    /**
     * Serves both as the pageSize request parameter and as the full-page threshold for load-more.
     */
    private int pageSize = 20;
    /**
     * Next page to request, counted from 1.
     */
    private int page = 1;
    private CommoditySelectionContract.Model model;
    private List<CommodityBean> data;
    private Map<String,String> params;

    public CommoditySelectionPresenter() {
        model = new CommoditySelectionModel();
        data = new ArrayList<>();
        params = new HashMap<String,String>();
        params.put("pageSize", String.valueOf(pageSize));
        // The company id is read once here, so the map keeps whichever company was the default
        // when the presenter was created.
        params.put("company_id", String.valueOf(UserUtil.getInstance().getDefaultCompany().getId()));
        //上架商品 1  下架商品 0
        params.put("commodity_is_upper", "1");
    }

    public void setGoodsType(int type) {
        // Both filters are cleared first, so at most one is ever active. Type 1, or any value not
        // listed, leaves the list unfiltered.
        params.remove("commodity_is_pay");
        params.remove("commodity_category");
        switch (type) {
            case 2://收费
                params.put("commodity_is_pay", "1");
                break;
            case 3://免费  免费商品 0 收费商品 1
                params.put("commodity_is_pay", "0");
                break;
            case 4://线上商品
                params.put("commodity_category", "1");
                break;
            case 5://实物商品
                params.put("commodity_category", "0");
                break;
        }
    }

    public List<CommodityBean> getData() {
        return data;
    }

    @Override
    public void getList(boolean refresh) {
        if (!isViewAttached()) return;
        // A refresh drops loaded items and returns to page 1 before the request is built.
        if (refresh) {
            data.clear();
            page = 1;
        }
        params.put("page", String.valueOf(page));
        model.getCommodityList(mView.getHttpTag(), params, new HttpCallBack<ServiceEntities<CommodityResult>>() {
            @Override
            public void onSuccess(ServiceEntities<CommodityResult> result) {
                if (result.getEntities() == null || result.getEntities().size() == 0) {
                    // An empty response becomes error code -1; nothing is appended and page is not
                    // advanced.
                    onError(-1, "获取商品失败");
                    return;
                }
                CommodityResult commodityResult = result.getEntities().get(0);

                data.addAll(commodityResult.getList());
                mView.notifyTotal(commodityResult.getTotal());

                // A short page ends paging: 7 items disable load-more, while 20 keep it on.
                if (commodityResult.getList().size() < pageSize) {
                    mView.setLoadMoreEnable(false);
                } else {
                    mView.setLoadMoreEnable(true);
                }
                mView.notifyList();
                // Page advances only after a successful append, so after a failure the next call
                // asks for the same page again.
                page++;
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }
}
