/*
 * Shows each poster as a single image, loaded with Glide from the poster's image URL into the
 * row's content view. No text or click handling is bound.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Poster;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CenterPosterAdapter extends BaseQuickAdapter<Poster, BaseViewHolder> {

	public CenterPosterAdapter(List<Poster> data) {
		super(R.layout.item_center_poster, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Poster item) {
		ImageView imageView = helper.getView(R.id.img_content);
		Glide.with(imageView.getContext()).load(item.getImg()).into(imageView);
	}
}
