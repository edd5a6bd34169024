/*
 * Binds a coupon message row from the message's attribute map: coupon_name fills the name,
 * coupon_discount the discount, and coupon_desc the create-time view.
 */
package cn.aldenix.platform.view.chatrow.holder;

import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;

import java.util.Map;

public class IMCouponChatRowHolder extends IMChatRow {

    private TextView tvSend;
    private TextView tvClaim;
    private TextView tvCouponName;
    private TextView tvDiscount;
    private TextView tvCreateTime;

    public IMCouponChatRowHolder(View itemView, IMCustomerInfo customerInfo) {
        super(itemView, customerInfo);
    }

    @Override
    protected void onFindViewById(View view) {
        tvSend = (TextView) view.findViewById(R.id.tv_coupon_send);
        tvClaim = (TextView) view.findViewById(R.id.tv_claim_desc);
        tvCreateTime = (TextView) view.findViewById(R.id.tv_create_desc);
        tvDiscount = (TextView) view.findViewById(R.id.tv_coupon_discount);
        tvCouponName = (TextView) view.findViewById(R.id.tv_coupon_name);
    }

    @Override
    protected void onSetUpView() {
        // The send button and claim text are hidden on every bind, so they stay hidden whatever
        // the layout or an earlier binding set.
        tvSend.setVisibility(View.GONE);
        tvClaim.setVisibility(View.GONE);
        Map<String, String> attr = message.getAttr();
        tvCouponName.setText(attr.get("coupon_name"));
        tvDiscount.setText(attr.get("coupon_discount"));
        tvCreateTime.setText(attr.get("coupon_desc"));
    }
}
