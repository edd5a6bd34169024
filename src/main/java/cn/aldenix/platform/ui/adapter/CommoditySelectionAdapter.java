/*
 * Shows commodities for selection with a name, cover image, category and price label.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CommodityBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommoditySelectionAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {

    public CommoditySelectionAdapter(List<CommodityBean> data) {
        super(R.layout.item_commodity_selection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        helper.setText(R.id.tv_name, item.getCommodity_name());
        ImageView imageView = helper.getView(R.id.img_commodity);
        Glide.with(imageView.getContext()).load(item.getCommodity_cover_photo()).into(imageView);
        // Only a pay flag equal to "1" shows a yuan price. Any other value, null included, shows
        // the pay-status name, or the "不支持购买" text when that name is empty.
        if("1".equals(item.getCommodity_is_pay())){
            helper.setText(R.id.tv_price, "￥" + item.getCommodity_show_price_yuan());
        }else{
            helper.setText(R.id.tv_price, TextUtils.isEmpty(item.getCommodity_is_pay_name()) ? "不支持购买" :  item.getCommodity_is_pay_name());
        }
        helper.setText(R.id.tv_category, item.getCommodity_category_name());
    }
}
