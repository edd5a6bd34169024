/*
 * Binds articles to feed rows: title, issue time, an optional cover, a task button and a share
 * section. When an article has shares, the row gets a horizontal list of sharer avatars from
 * DynamicAvatarAdapter, with overlapping spacing and a count label. With no shares, a tip shows
 * instead. The card status flag is read from the current user once, when the adapter is built.
 */
package cn.aldenix.platform.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Article;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CenterArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

	/**
	 * Holds the user's card status as it was at construction; the task button is visible only
	 * while this is true.
	 */
	private boolean isCardStatus;

	public CenterArticleAdapter(List<Article> data) {
		super(R.layout.item_center_article, data);
		isCardStatus = UserUtil.getInstance().getUserInfo().isCardStatus();
	}

	@Override
	protected void convert(BaseViewHolder helper, Article item) {
		helper.setText(R.id.tv_title, item.getTitle());
		Long time = item.getIssueTime();
		// A new formatter is built on every bind, giving minute precision; a null issue time gives
		// an empty label instead of the epoch.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		helper.setText(R.id.tv_time, time == null ? "" : format.format(new Date(time)));
		ImageView imageView = helper.getView(R.id.img_content);
		Glide.with(imageView.getContext()).load(item.getCover()).into(imageView);
		// The view is hidden when the cover URL is null or empty, although the Glide load is still
		// issued.
		imageView.setVisibility(TextUtils.isEmpty(item.getCover()) ? View.GONE : View.VISIBLE);
		helper.setGone(R.id.btn_task, isCardStatus);
		helper.addOnClickListener(R.id.btn_task);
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
			// The tag records that the decoration was already added, so a recycled row does not
			// stack a second one on each bind and multiply the negative offset.
			if (shareRecyclerView.getTag(R.id.share_recyclerview) == null) {
			shareRecyclerView.setTag(R.id.share_recyclerview, Boolean.TRUE);
			shareRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					// Every avatar after the first is pulled 5 dp to the left so the avatars
					// overlap; with three avatars, the second and third each sit 5 dp over the one
					// before.
					if (parent.getChildAdapterPosition(view) == 0) {
						outRect.left = 0;
					} else {
						outRect.left = -ViewTools.dp2px(mContext, 5);
					}
					outRect.right = 0;
				}
			});
			}
			shareRecyclerView.setAdapter(new DynamicAvatarAdapter(item.getAvatarList()));
			// The share count is rendered dark grey through HTML, followed by the fixed label
			// text.
			helper.setText(R.id.tv_share_count, Html.fromHtml("<font color='#333333'>" + item.getShareCount() + "</font>人已分享"));
		}
	}
}
