/*
 * Displays each commodity's name, display price and cover image. The layout is chosen by the
 * caller, and it must contain the image, name and price views that convert looks up.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Commodity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommodityShowAdapter extends BaseQuickAdapter<Commodity, BaseViewHolder> {

	public CommodityShowAdapter(int layoutResId, List<Commodity> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Commodity item) {
		ImageView imageView = helper.getView(R.id.img_commodity);
		helper.setText(R.id.tv_name, item.getName());
		helper.setText(R.id.tv_price, item.getShowPriceYuan());
		Glide.with(imageView.getContext()).load(item.getCoverPhoto()).into(imageView);
	}
}
