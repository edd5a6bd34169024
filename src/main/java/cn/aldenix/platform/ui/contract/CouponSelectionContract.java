/*
 * Contract for a paged coupon list: the Model takes an int page number and returns an EntityPage
 * of Coupon, and the View is told to redraw and to switch load-more on or off.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CouponSelectionContract {
    interface Model {
        void getCouponList(Context context, int pageNum, HttpCallBack<ServiceEntities<EntityPage<Coupon>>> callBack);
    }

    interface View extends BaseView{
        void notifyList();
        void setLoadMoreEnable(boolean isLoadMore);
    }

    interface Presenter {
        void getList(boolean isClean);
    }
}
