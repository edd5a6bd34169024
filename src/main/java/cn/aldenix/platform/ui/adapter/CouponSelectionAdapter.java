/*
 * Binds coupon rows with the discount, the name, a claimed-of-total line and the creation time.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CouponSelectionAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public CouponSelectionAdapter(List<Coupon> list) {
        super(R.layout.item_commodity_coupon, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        // Pattern 0.0 always prints one decimal, so a discount of 8 shows as 8.0, and 7.25 becomes
        // 7.2 under DecimalFormat's default half-even rounding.
        helper.setText(R.id.tv_coupon_discount, new DecimalFormat("0.0").format(item.getDiscount()));
        helper.setText(R.id.tv_coupon_name, item.getName());
        helper.setText(R.id.tv_claim_desc, "已领" + item.getAll_receive_num() + "张，共" + item.getAll_num() + "张");
        helper.setText(R.id.tv_create_desc, "创建于" + item.getCreatetime());
    }
}
