/*
 * Binds each CompanyDynamic post to a row of the user's own posts. It shows the author, time, HTML
 * body and media the same way as the feed, plus like and comment counts and a strip of liker
 * avatars. convert fills the header and body, calls initMedia for the media area, and then sets up
 * the like section. Every branch sets visibility for all views it controls, because rows are
 * recycled. Only clicks on the media box are forwarded, as child clicks on the adapter.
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

public class DynamicMineAdapter extends BaseQuickAdapter<CompanyDynamic, BaseViewHolder> {
    /**
     * Default company captured once in the constructor and used for author type 1.
     */
    private Company mCompany;

    public DynamicMineAdapter(int layoutResId, @Nullable List<CompanyDynamic> data) {
        super(layoutResId, data);
        this.mCompany = UserUtil.getInstance().getDefaultCompany();
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDynamic item) {
        // Author type 1 uses mCompany's short name and logo; any other type reads
        // item.getAuthor(), which must then be non-null.
        int type = item.getAuthorType();
        UserBasicInfo userInfo = item.getAuthor();
        //名称
        helper.setText(R.id.tv_name, type == 1 ? mCompany.getShortName() : userInfo.getName());
        //头像
        String imgAvatarUrl = type == 1 ? mCompany.getLogo() : userInfo.getAvatar();
        // The avatar is circle-cropped, with the default avatar drawable shown while it loads.
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        Glide.with(imgAvatar.getContext())
                .load(imgAvatarUrl)
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvatar);
        //发布时间
        helper.setText(R.id.tv_time, ViewTools.getShowTime(new Date(item.getPublishTime())));
        //内容
        if (!TextUtils.isEmpty(item.getIntro())) {
            // A non-empty intro is shown as rendered HTML, and an empty one hides the text view.
            helper.setGone(R.id.tv_content, true);
            helper.setText(R.id.tv_content, Html.fromHtml(item.getIntro()));
        } else {
            helper.setGone(R.id.tv_content, false);
        }
        //初始化媒体文件
        initMedia(helper, item);

        //点击事件
        helper.addOnClickListener(R.id.view_media);
        //点赞
        helper.setText(R.id.tv_like_count, String.valueOf(item.getDynamicLikerCount()));
        // Both counts are always written, including zero, while the liker strip below depends only
        // on the like count.
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getDynamicCommentCount()));
        // With no likes, the liker strip and its caption are both hidden.
        if (item.getDynamicLikerCount() == 0) {
            helper.setGone(R.id.like_recyclerview, false);
            helper.setGone(R.id.tv_like_count_text, false);
        } else {
            helper.setGone(R.id.like_recyclerview, true);
            helper.setGone(R.id.tv_like_count_text, true);
            RecyclerView recyclerView = helper.getView(R.id.like_recyclerview);
            // A new horizontal layout manager replaces the previous one on each bind of a recycled
            // row.
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // The decoration is added only when none exists yet. RecyclerView sums all decoration
            // offsets, so repeated adds on rebinding would deepen the overlap.
            if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Position 0 sits flush, and every later avatar is shifted left by
                    // ViewTools.dp2px(mContext, 5) to overlap its neighbour.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0)
                        outRect.left = 0;
                    else
                        outRect.left = -ViewTools.dp2px(mContext, 5);
                    outRect.right = 0;
                }
            });
            recyclerView.setAdapter(new DynamicAvatarAdapter(R.layout.item_dynamic_mini_avatar, item.getDynamicLiker()));
            // For 7 likes the HTML source is "<font color='#333333'>7</font>人已点赞", so only the
            // number is coloured.
            helper.setText(R.id.tv_like_count_text, Html.fromHtml("<font color='#333333'>" + item.getDynamicLikerCount() + "</font>人已点赞"));
        }
    }

    /**
     * Type 1 hides the media, type 2 shows images, and any other type is treated as video. An
     * empty image list or empty video URL hides both media views and returns early.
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
            if (imageList.size() == 1) {
                helper.setGone(R.id.img_recyclerview, false);
                helper.setGone(R.id.view_media, true);
                helper.setGone(R.id.img_play, false);
                Image i = imageList.get(0);
                ImageView imgContent = helper.getView(R.id.img_content);
                // Unlike the feed adapter, the single image is loaded with no crop option, so
                // Glide's default handling for this ImageView applies.
                Glide.with(imgContent.getContext()).load(i.getUrl()).into(imgContent);
            } else {
                helper.setGone(R.id.img_recyclerview, true);
                helper.setGone(R.id.view_media, false);
                RecyclerView recyclerView = helper.getView(R.id.img_recyclerview);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Added only for a grid without decorations, so rebinding a recycled row adds no
                // second set of gaps.
                if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int temp = ViewTools.dp2px(mContext, 10);
                        int position = parent.getChildAdapterPosition(view);
                        outRect.right = temp;
                        outRect.left = 0;
                        outRect.top = temp;
                        // With three columns, positions 0 to 5 fill the first two rows and get no
                        // bottom gap. From position 6, the first cell of the third row, each cell
                        // also gets the same gap below it.
                        if (position > 5)
                            outRect.bottom = temp;
                        else
                            outRect.bottom = 0;
                    }
                });
                GridImageAdapter adapter = new GridImageAdapter(R.layout.item_grid_image, imageList);
                recyclerView.setAdapter(adapter);
                // A tap opens PhotoViewActivity with the tapped image's URL, taken from the list
                // captured for this post.
                adapter.setOnItemClickListener((adapter1, view, position) -> PhotoViewActivity.startFromNet(mContext, "", imageList.get(position).getUrl()));
            }
        } else {//视频
            String vidio = item.getVideo();
            if (TextUtils.isEmpty(vidio)) {
                helper.setGone(R.id.img_recyclerview, false);
                helper.setGone(R.id.view_media, false);
                return;
            }
            // Video shows a frame in img_content with the play icon visible.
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
