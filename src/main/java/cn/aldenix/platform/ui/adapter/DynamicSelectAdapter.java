/*
 * Lists CompanyDynamic posts so that one can be picked. Each row shows the author, time, HTML
 * body, media and sharer avatars, plus a selection marker. convert compares each row's layout
 * position with the stored selectPosition to set the marker, then calls initMedia and fills the
 * share section. setSelectPosition changes the stored position and rebinds all rows, which moves
 * the marker. Every branch sets visibility on the views it controls, because rows are recycled.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.PhotoViewActivity;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class DynamicSelectAdapter extends BaseQuickAdapter<CompanyDynamic, BaseViewHolder> {

    /**
     * -1 means no row is selected; any other value is compared with a holder's layout position
     * during binding.
     */
    private int selectPosition = -1;
    private Company mCompany;

    /**
     * The layout is fixed to item_dynamic_select, unlike the other post adapters, which take a
     * layout id.
     */
    public DynamicSelectAdapter(@Nullable List<CompanyDynamic> data) {
        super(R.layout.item_dynamic_select, data);
        mCompany = UserUtil.getInstance().getDefaultCompany();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Rebinding every row clears the marker on the old row and sets it on the new one in one pass.
     * This costs a full rebind for each change.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * img_select is selected only when the holder's layout position equals selectPosition. The
     * layout position counts any header views, so callers must pass positions in the same
     * numbering.
     */
    @Override
    protected void convert(BaseViewHolder helper, CompanyDynamic item) {
        // Author type 1 shows mCompany's short name and logo; otherwise item.getAuthor() supplies
        // them and must be non-null.
        int type = item.getAuthorType();
        UserBasicInfo userInfo = item.getAuthor();
        //名称
        helper.setText(R.id.tv_name, type == 1 ? mCompany.getShortName() : userInfo.getName());
        //头像
        String imgAvatarUrl = type == 1 ? mCompany.getLogo() : userInfo.getAvatar();
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        Glide.with(imgAvatar.getContext())
                .load(imgAvatarUrl)
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvatar);

        // publishTime is passed to Date as a long, that is, as epoch milliseconds.
        helper.setText(R.id.tv_time, ViewTools.getShowTime(new Date(item.getPublishTime())));

        //内容
        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content, Html.fromHtml(item.getIntro()));
        } else {
            helper.setGone(R.id.tv_content, false);
        }
        //初始化多媒体
        helper.getView(R.id.img_select).setSelected(selectPosition == helper.getLayoutPosition());
        // Runs after the selection marker, and sets the media views for this post's type.
        initMedia(helper, item);

        //分享
        if (item.getDynamicShareCount() == 0) {
            // No shares shows only the hint, while a non-zero count shows the avatar strip and the
            // count text instead.
            helper.setGone(R.id.tv_share_tip, true);
            helper.setGone(R.id.share_recyclerview, false);
            helper.setGone(R.id.tv_share_count, false);
        } else {
            helper.setGone(R.id.tv_share_tip, false);
            helper.setGone(R.id.share_recyclerview, true);
            helper.setGone(R.id.tv_share_count, true);
            RecyclerView shareRecyclerView = helper.getView(R.id.share_recyclerview);
            // Each bind sets a new horizontal layout manager on the recycled strip.
            shareRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // Added only when the strip has no decoration, so offsets do not pile up over rebinds.
            if (shareRecyclerView.getItemDecorationCount() == 0)
            shareRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The first avatar sits flush and later ones shift left by
                    // ViewTools.dp2px(mContext, 5), so neighbours overlap.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0)
                        outRect.left = 0;
                    else
                        outRect.left = -ViewTools.dp2px(mContext, 5);
                    outRect.right = 0;
                }
            });
            shareRecyclerView.setAdapter(new DynamicAvatarAdapter(R.layout.item_dynamic_mini_avatar, item.getDynamicShare()));
            // For 2 shares the HTML source is "<font color='#333333'>2</font>人已分享".
            helper.setText(R.id.tv_share_count, Html.fromHtml("<font color='#333333'>" + item.getDynamicShareCount() + "</font>人已分享"));
        }

    }

    /**
     * Type 1 hides the media, type 2 shows images, and anything else is handled as video. Missing
     * images or an empty video URL hide both media views.
     */
    private void initMedia(BaseViewHolder helper, CompanyDynamic item) {
        int type = item.getType();
        if (type == 1) {//纯文本
            helper.setGone(R.id.img_recyclerview, false);
            helper.setGone(R.id.view_media, false);
        } else if (type == 2) {//图片
            List<Image> imageList = item.getDynamicImage();
            if (imageList == null || imageList.size() == 0) {
                helper.setGone(R.id.img_recyclerview, false);
                helper.setGone(R.id.view_media, false);
                return;
            }
            // One image uses the large box with no play icon, and two or more use a three-column
            // grid.
            if (imageList.size() == 1) {
                helper.setGone(R.id.img_recyclerview, false);
                helper.setGone(R.id.view_media, true);
                helper.setGone(R.id.img_play, false);
                Image i = imageList.get(0);
                ImageView imgContent = helper.getView(R.id.img_content);
                Glide.with(imgContent.getContext())
                        .load(i.getUrl())
                        .centerCrop()
                        .into(imgContent);
            } else {
                helper.setGone(R.id.img_recyclerview, true);
                helper.setGone(R.id.view_media, false);
                RecyclerView recyclerView = helper.getView(R.id.img_recyclerview);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Added once per grid. Each cell gets a right and top gap of
                // ViewTools.dp2px(mContext, 10) and no left gap.
                if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int temp = ViewTools.dp2px(mContext, 10);
                        int position = parent.getChildAdapterPosition(view);
                        outRect.right = temp;
                        outRect.left = 0;
                        outRect.top = temp;
                    }
                });
                GridImageAdapter adapter = new GridImageAdapter(R.layout.item_grid_image, imageList);
                recyclerView.setAdapter(adapter);
                // A tap opens PhotoViewActivity on the URL at the tapped index of this post's
                // captured image list.
                adapter.setOnItemClickListener((adapter1, view, position) -> PhotoViewActivity.startFromNet(mContext, "", imageList.get(position).getUrl()));
            }
        } else {//视频
            String vidio = item.getVideo();
            if (TextUtils.isEmpty(vidio)) {
                helper.setGone(R.id.img_recyclerview, false);
                helper.setGone(R.id.view_media, false);
                return;
            }
            // A video shows a frame in img_content with the play icon visible.
            helper.setGone(R.id.img_recyclerview, false);
            helper.setGone(R.id.view_media, true);
            helper.setGone(R.id.img_play, true);
            ImageView imgContent = helper.getView(R.id.img_content);
            Context context = imgContent.getContext();
            // 单位微秒 1000000是取1秒这个时间点
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions().frame(1000000))
                    .load(item.getVideo())
                    .centerCrop()
                    .into(imgContent);
        }
    }
}
