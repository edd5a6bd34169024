/*
 * Binds articles for the today section: a center-cropped cover, the title, and either a no-shares
 * tip or a strip of overlapping sharer avatars with a share count. The share section uses the same
 * logic as CenterArticleAdapter, but without an issue time, a task button or hiding of an empty
 * cover.
 */
package cn.aldenix.platform.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Article;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CenterTodayAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

	public CenterTodayAdapter(List<Article> data) {
		super(R.layout.item_center_today, data);
	}

	@Override

	protected void convert(BaseViewHolder helper, Article item) {
		ImageView imageView = helper.getView(R.id.img_content);
		Glide.with(imageView.getContext()).load(item.getCover()).centerCrop().into(imageView);
		helper.setText(R.id.tv_title, item.getTitle());
		// Only a count of exactly zero shows the tip; any other value builds the avatar strip.
		if(item.getShareCount() == 0){
			helper.setGone(R.id.tv_share_tip, true);
			helper.setGone(R.id.share_recyclerview, false);
			helper.setGone(R.id.tv_share_count, false);
		}else{
			helper.setGone(R.id.tv_share_tip, false);
			helper.setGone(R.id.share_recyclerview, true);
			helper.setGone(R.id.tv_share_count, true);
			RecyclerView shareRecyclerView = helper.getView(R.id.share_recyclerview);
			shareRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
			// The tag guard keeps recycled rows from adding the overlap decoration again on every
			// bind.
			if (shareRecyclerView.getTag(R.id.share_recyclerview) == null) {
			shareRecyclerView.setTag(R.id.share_recyclerview, Boolean.TRUE);
			shareRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					// Avatars after the first get a negative 5 dp left offset, so each overlaps
					// the one before it.
					if (parent.getChildAdapterPosition(view) == 0) {
						outRect.left = 0;
					} else {
						outRect.left = -ViewTools.dp2px(mContext, 5);
					}
					outRect.right = 0;
				}
			});
			}
			// A fresh avatar adapter replaces the old one on each bind, so a recycled row never
			// keeps the previous article's avatars.
			shareRecyclerView.setAdapter(new DynamicAvatarAdapter(item.getAvatarList()));
			helper.setText(R.id.tv_share_count, Html.fromHtml("<font color='#333333'>" + item.getShareCount() + "</font>人已分享"));
		}
	}
}
