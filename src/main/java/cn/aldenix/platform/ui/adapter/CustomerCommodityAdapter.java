/*
 * Binds commodity rows with the name, the sale price after a yuan label, the quantity and a cover
 * image loaded by Glide without a placeholder or transform.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Commodity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerCommodityAdapter extends BaseQuickAdapter<Commodity, BaseViewHolder> {

    public CustomerCommodityAdapter(List<Commodity> list) {
        super(R.layout.item_customer_commodity, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Commodity item) {
        helper.setText(R.id.tv_name, item.getCommodity_name());
        // The price string is shown as returned, with no formatting here.
        helper.setText(R.id.tv_price, "售价￥" + item.getSale_price_yuan());
        // A quantity of 3 renders as x3.
        helper.setText(R.id.tv_num, "x" + item.getNum());
        ImageView view = helper.getView(R.id.img_commodity);
        Glide.with(view.getContext())
                .load(item.getCommodity_cover_photo())
                .into(view);
    }
}
