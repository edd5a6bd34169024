/*
 * Loads the user's coupons page by page into a list the presenter owns. getList(true) restarts at
 * page 1 with an empty list, and getList(false) fetches the next page and appends it. A page with
 * fewer than 20 items, or none, turns load-more off, and a full page of 20 turns it on.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CouponSelectionContract;
import cn.aldenix.platform.ui.model.CouponSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectionPresenter extends BasePresenter<CouponSelectionContract.View> implements CouponSelectionContract.Presenter {
    /**
     * One-based; moved up only after a non-empty page has been appended.
     */
    private int page=1;//当前页码,分页查询跳转页码

    private List<Coupon> mList=new ArrayList<>();//列表数据

    private CouponSelectionContract.Model model;

    public CouponSelectionPresenter() {
        model = new CouponSelectionModel();
    }

    public List<Coupon> getList() {
        return mList;
    }

    @Override
    public void getList(boolean flush) {
        if (!isViewAttached()) {
            return;
        }
        if (flush){
            page = 1;
            mList.clear();
        }

        model.getCouponList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<EntityPage<Coupon>>>() {
            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onSuccess(ServiceEntities<EntityPage<Coupon>> entities) {

                if (entities.getEntities() == null || entities.getEntities().size() == 0) {
                    // This calls the callback's own onError, which passes the message on to the
                    // view.
                    onError(0, "数据错误");
                    return;
                }

                EntityPage<Coupon> couponEntityPage = entities.getEntities().get(0);
                List<Coupon> list = couponEntityPage.getList();

                // An empty page turns load-more off and refreshes the view but leaves the page
                // number unchanged.
                if (list == null || list.size() == 0) {
                    mView.setLoadMoreEnable(false);
                    mView.notifyList();
                    return;
                } else if (list.size() < 20) {
                    mView.setLoadMoreEnable(false);
                } else {
                    mView.setLoadMoreEnable(true);
                }
                mList.addAll(list);
                mView.notifyList();
                page+=1;
            }
        });


    }
}
