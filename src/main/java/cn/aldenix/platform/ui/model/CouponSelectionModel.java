/*
 * Loads the default company's coupon list page by page, wrapped in an EntityPage rather than a
 * SlicePage.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Coupon;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CouponSelectionContract;

public class CouponSelectionModel implements CouponSelectionContract.Model {

    /**
     * 获取卡券列表
     * @param context
     * @param page
     * @param httpCallBack
     */
    @Override
    public void getCouponList(Context context, int page, HttpCallBack<ServiceEntities<EntityPage<Coupon>>> httpCallBack) {
        // The arguments go in the order company id, then page. The id is read from UserUtil at
        // call time, so a default company must be set.
        ApiService.getCouponList(context, UserUtil.getInstance().getDefaultCompany().getId(), page, httpCallBack);
    }
}
