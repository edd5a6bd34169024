/*
 * Binds the radar feed into a multi-type RecyclerView list using BaseMultiItemQuickAdapter. Each
 * RadarItem's view type selects a layout registered in addItemView, and convert dispatches on that
 * type to helpers that fill sender info, operation cards, reading cards, task cards with share
 * previews, and system or customer notices. A group item hosts a second RadarListAdapter in its
 * own RecyclerView, showing only the first message when folded or every message when expanded;
 * tapping the folded entry clears the fold flag and rebinds the outer row. Child views are
 * registered per type with addOnClickListener so an item-child listener can react, while clicks
 * inside a nested group go through RadarItemClickUtil and the presenter. The current user's id is
 * read once per adapter and compared with each card's consultant to decide which actions appear.
 */
package cn.aldenix.platform.ui.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.RadarAction;
import cn.aldenix.platform.bean.RadarBody;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.RadarTaskShareCommon;
import cn.aldenix.platform.bean.RadarTaskShareTypeEnum;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.presenter.RadarPresenter;
import cn.aldenix.platform.utils.RadarItemClickUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description 雷达列表
 */
public class RadarListAdapter extends BaseMultiItemQuickAdapter<RadarItem, BaseViewHolder> {
    /**
     * Current user's id, read from UserUtil when the adapter is built. convertOperation compares
     * it by value with each card's consultant id, so user info with an id must be available before
     * construction.
     */
    private Long mId;
    /**
     * True only when the private constructor is passed true, which convertGroup does for the
     * folded one-message list. convert and convertOperation then draw a group entry as an
     * operation card and widen the folded card's bottom margin.
     */
    private boolean isGroup = false;
    /**
     * Receives shield and transfer requests raised from cards inside a group. When it is null, the
     * callbacks that convertGroup creates do nothing.
     */
    RadarPresenter mPresenter;

    /**
     * Builds a top-level adapter without a presenter. Group cards bound by it still open nested
     * lists, but shield and transfer requests from them are ignored.
     */
    public RadarListAdapter(List<RadarItem> data) {
        super(data);
        mId = UserUtil.getInstance().getUserInfo().getId();
        addItemView(false);
    }

    /**
     * Top-level adapter whose presenter receives shield and transfer requests from cards inside
     * groups.
     */
    public RadarListAdapter(List<RadarItem> data, RadarPresenter presenter) {
        super(data);
        mId = UserUtil.getInstance().getUserInfo().getId();
        mPresenter = presenter;
        addItemView(false);
    }

    /**
     * Used by convertGroup for the nested list. The flag is true for the folded one-message list
     * and false for the expanded list. It affects only binding, not which layouts are registered.
     */
    private RadarListAdapter(List<RadarItem> data, boolean isGroup) {
        super(data);
        this.isGroup = isGroup;
        mId = UserUtil.getInstance().getUserInfo().getId();
        // nested group adapters always use the nested layout set
        addItemView(true);
    }

    /**
     * Maps each view type to a layout; the parameter shadows the field and decides only which
     * layout set is used. For a nested list, a GROUP entry is drawn with the plain operation
     * layout instead of the group container, and no task layouts are registered.
     */
    private void addItemView(boolean isGroup) {
        addItemType(RadarAction.GROUP.getItemViewType(), isGroup ? R.layout.item_radar_operation : R.layout.item_radar_group);
        addItemType(RadarAction.OPERATION.getItemViewType(), R.layout.item_radar_operation);
        addItemType(RadarAction.OPERATION_EVALUATE.getItemViewType(), R.layout.item_radar_operation_evaluate);
        addItemType(RadarAction.OPERATION_ORDER.getItemViewType(), R.layout.item_radar_operation_order);
        addItemType(RadarAction.OPERATION_GROUP_PURCHASE.getItemViewType(), R.layout.item_radar_operation_group_order);
        addItemType(RadarAction.OPERATION_VIEW_DATA.getItemViewType(), R.layout.item_radar_operation_data);
        addItemType(RadarAction.OPERATION_VIEW_FORM.getItemViewType(), R.layout.item_radar_operation_form);
        addItemType(RadarAction.OPERATION_OPEN_PHONE.getItemViewType(), R.layout.item_radar_operation_call);
        addItemType(RadarAction.OPERATION_BROCHURE.getItemViewType(), R.layout.item_radar_operation_brochure);
        addItemType(RadarAction.OPERATION_AFTER_SALE.getItemViewType(), R.layout.item_radar_operation_after_sale);

        addItemType(RadarAction.READING_ARTICLE.getItemViewType(), R.layout.item_radar_reading_article);
        addItemType(RadarAction.READING_POSTER.getItemViewType(), R.layout.item_radar_reading_poster);
        addItemType(RadarAction.SHARE.getItemViewType(), R.layout.item_radar_share);
        addItemType(RadarAction.COMPANY_ALLOCATION_CUSTOMER.getItemViewType(), R.layout.item_radar_allocation_customer);
        addItemType(RadarAction.COMPANY_LOCK_CUSTOMER.getItemViewType(), R.layout.item_radar_lock_customer);
        addItemType(RadarAction.SYSTEM.getItemViewType(), R.layout.item_radar_system);
        if (!isGroup) {//折叠消息不显示
            addItemType(RadarAction.TASK.getItemViewType(), R.layout.item_radar_task);
            // Each task share variant gets its own view type, so each preview card has its own
            // layout.
            addItemType(RadarTaskShareTypeEnum.MATERIAL.getItemViewType(), R.layout.item_radar_task_material);//客户素材
            addItemType(RadarTaskShareTypeEnum.ARTICLE.getItemViewType(), R.layout.item_radar_task_article);//文章
            addItemType(RadarTaskShareTypeEnum.ACTIVITYFORM.getItemViewType(), R.layout.item_radar_task_activityform);//表单
            addItemType(RadarTaskShareTypeEnum.BROCHURE.getItemViewType(), R.layout.item_radar_task_brochure);//小册子
            addItemType(RadarTaskShareTypeEnum.COMMODITY.getItemViewType(), R.layout.item_radar_task_commodity);//商品
            addItemType(RadarTaskShareTypeEnum.VIDEO.getItemViewType(), R.layout.item_radar_task_video);//视频
            addItemType(RadarTaskShareTypeEnum.POSTER.getItemViewType(), R.layout.item_radar_task_poster);//海报
        }
    }

    /**
     * The base adapter calls this for every bind, including rebinds of recycled holders, so each
     * branch must set every visibility it depends on. Dispatch uses the holder's view type, mapped
     * back through RadarAction.getEnum. Each case fills the card and then registers the child
     * views whose clicks reach the item-child listener.
     */
    @Override
    protected void convert(BaseViewHolder holder, RadarItem item) {
        RadarBody body = item.getBody();
        RadarAction radarAction = RadarAction.getEnum(holder.getItemViewType());
        switch (radarAction) {
            case GROUP:
                // Inside a nested list a group entry is shown as its first message. That message's
                // body is copied onto the group item so convertOperation can read it. Nothing is
                // drawn if the group has no messages.
                if (isGroup) {
                    if (item.getGroupMessages() != null && item.getGroupMessages().size() > 0) {
                        body = item.getGroupMessages().get(0).getBody();
                        item.setBody(body);
                        convertOperation(holder, item);
                        holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer);
                    }
                } else {
                    // At the top level the entry becomes a container with its own nested list.
                    convertGroup(holder, item);
                }
                break;
            case OPERATION:
                convertOperation(holder, item);
                // These four ids are the shared actions of every operation card; the cases below
                // add one type-specific button each.
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer);
                break;
            case OPERATION_EVALUATE:
                convertOperation(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer, R.id.tv_evaluate);
                break;
            case OPERATION_ORDER:
                convertOperation(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer, R.id.tv_order);
                break;
            case OPERATION_AFTER_SALE:
                convertOperation(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer, R.id.tv_look_receipt);
                break;
            case OPERATION_GROUP_PURCHASE:
                convertOperation(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer, R.id.tv_look_group);
                break;
            case OPERATION_VIEW_DATA:
                convertOperation(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer, R.id.tv_look_data);
                break;
            case OPERATION_VIEW_FORM:
                convertOperation(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer, R.id.tv_look_form);
                break;
            case OPERATION_OPEN_PHONE:
                convertOperation(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer, R.id.tv_call);
                break;
            case OPERATION_BROCHURE:
                convertOperation(holder, item);
                // Brochure cards add the per-page interest strip on top of the normal operation
                // content.
                convertBrochure(holder, item);
                holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer);
                break;
            case SHARE:
                // Share items have a registered layout but nothing is bound to it here.
                break;
            case TASK:
                // Sender info, task details and the optional share preview each fill a separate
                // part of the task layout.
                initPublicInfo(holder, item);
                initTaskPublicInfo(holder, item);
                convertTaskMultiType(holder, item);
                holder.addOnClickListener(R.id.view_thumb_up, R.id.tv_detail, R.id.btn_finish_task);
                break;
            case READING_ARTICLE:
                initPublicInfo(holder, item);
                // Article and poster readings share this path; initReadingInfo uses radarAction to
                // choose between the poster image and the article block.
                initReadingInfo(holder, item, radarAction);
                holder.addOnClickListener(R.id.view_reading_content, R.id.btn_reading_share);
                break;
            case READING_POSTER:
                initPublicInfo(holder, item);
                initReadingInfo(holder, item, radarAction);
                holder.addOnClickListener(R.id.view_reading_content, R.id.btn_reading_share);
                break;
            case COMPANY_ALLOCATION_CUSTOMER:
                initPublicInfo(holder, item);
                // A missing date leaves the time label empty instead of failing on the conversion.
                holder.setText(R.id.tv_desc, body.getDate() != null ? ViewTools.getShowTime(new Date(body.getDate())) : "");
                holder.addOnClickListener(R.id.tv_customer_detail);
                break;
            case COMPANY_LOCK_CUSTOMER: {
                initPublicInfo(holder, item);
                holder.setText(R.id.tv_desc, body.getDate() != null ? ViewTools.getShowTime(new Date(body.getDate())) : "");
                holder.addOnClickListener(R.id.tv_send_private);
                break;
            }
            case SYSTEM: {
                initPublicInfo(holder, item);
                holder.setText(R.id.tv_desc, body.getDate() != null ? ViewTools.getShowTime(new Date(body.getDate())) : "");
                holder.addOnClickListener(R.id.tv_system_detail);
                break;
            }
            default:
                // Types not listed above get the operation card only when a body is present, so an
                // item without a body stays blank.
                if (body != null) {
                    convertOperation(holder, item);
                    holder.addOnClickListener(R.id.view_info, R.id.tv_shield, R.id.view_send_msg, R.id.btn_add_customer);
                }
                break;
        }
    }

    /**
     * Sets the relative time, then fills the block for the reading type. A poster gets its image;
     * a video gets a cover, title and optional publish time; any other type gets an article cover,
     * title and summary.
     */
    private void initReadingInfo(BaseViewHolder holder, RadarItem item, RadarAction radarAction) {
        RadarBody body = item.getBody();
        String timeStr = body.getDate() != null ? ViewTools.getShowTime(new Date(body.getDate())) : "";
        holder.setText(R.id.tv_desc, timeStr);
        switch (radarAction) {
            case READING_POSTER: {
                ImageView imageView = holder.getView(R.id.img_poster);
                Glide.with(imageView.getContext())
                        .load(body.getCoverUrl())
                        .into(imageView);
                break;
            }
            case READING_VIDEO:
                ImageView imgVideo = holder.getView(R.id.img_video);
                Glide.with(imgVideo.getContext())
                        .load(body.getCoverUrl())
                        .into(imgVideo);

                holder.setText(R.id.tv_video_title, body.getName());

                // When a publish time is present it is shown in full as yyyy-MM-dd HH:mm:ss.
                // Otherwise the label is hidden so a recycled view shows no stale time.
                if (body.getPublishTime() != null) {
                    holder.setGone(R.id.tv_video_desc, true);
                    Date date = new Date(body.getPublishTime());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            Locale.CHINA);
                    holder.setText(R.id.tv_video_desc, format.format(date));
                } else {
                    holder.setGone(R.id.tv_video_desc, false);
                }
                break;
            // Any type other than poster or video, including READING_ARTICLE, lands here.
            default:
                ImageView articleView = holder.getView(R.id.img_article);
                Glide.with(articleView.getContext())
                        .load(body.getCoverUrl()).into(articleView);

                holder.setText(R.id.tv_article_title, body.getTitle());
                holder.setText(R.id.tv_article_desc, body.getSummary());
                break;
        }
    }

    /**
     * Looks up the share variant from the holder's view type and shows the matching preview. The
     * title and container are made visible first, then hidden again when the variant is unknown or
     * a helper finds nothing to show.
     */
    private void convertTaskMultiType(BaseViewHolder holder, RadarItem item) {
        View tvTitle = holder.getView(R.id.tv_share_appointed_title);
        View viewShare = holder.getView(R.id.view_share_appointed);
        // A layout without the share section skips it entirely, so the rest of the method can rely
        // on both views existing.
        if (tvTitle == null || viewShare == null) {
            return;
        }
        RadarTaskShareTypeEnum typeEnum = RadarTaskShareTypeEnum.getEnum(holder.getItemViewType());
        // This view type has no share variant, so the whole share section is hidden.
        if (typeEnum == null) {
            holder.setGone(R.id.tv_share_appointed_title, false);
            holder.setGone(R.id.view_share_appointed, false);
            return;
        }
        // BRVAH's setGone with true makes the view visible and with false sets it to GONE. The
        // section is shown by default here; initTaskPoster may hide it again.
        holder.setGone(R.id.tv_share_appointed_title, true);
        holder.setGone(R.id.view_share_appointed, true);
        RadarBody body = item.getBody();
        switch (typeEnum) {
            case POSTER:
                initTaskPoster(holder, body);
                break;
            case MATERIAL:
                initTaskMaterial(holder, body);
                break;
            case ARTICLE:
                initTaskArticle(holder, body);
                break;
            case ACTIVITYFORM:
                initTaskForm(holder, body);
                break;
            case BROCHURE:
                initTaskBrochure(holder, body);
                break;
            case COMMODITY:
                initTaskCommodity(holder, body);
                break;
            case VIDEO:
                initTaskVideo(holder, body);
                break;
            default:
                holder.setGone(R.id.tv_share_appointed_title, false);
                holder.setGone(R.id.view_share_appointed, false);
                break;
        }
    }

    /**
     * Video preview: the first media URL is used as the cover, and the cover is hidden when the
     * list is null or empty. The name and optional publish time follow. Like the other share
     * helpers, this needs body.getShare() to be non-null.
     */
    private void initTaskVideo(BaseViewHolder holder, RadarBody body) {
        RadarTaskShareCommon share = body.getShare();
        ImageView imgVideo = holder.getView(R.id.img_video);
        if (share.getMediaUrls() == null || share.getMediaUrls().size() == 0) {
            imgVideo.setVisibility(View.GONE);
        } else {
            imgVideo.setVisibility(View.VISIBLE);
            String imgUrl = share.getMediaUrls().get(0);
            Glide.with(imgVideo.getContext())
                    .load(imgUrl).into(imgVideo);

        }

        holder.setText(R.id.tv_video_title, share.getVideoName());

        if (share.getPublishTime() != null) {
            holder.setGone(R.id.tv_video_desc, true);
            Date date = new Date(share.getPublishTime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
            holder.setText(R.id.tv_video_desc, format.format(date));
        } else {
            holder.setGone(R.id.tv_video_desc, false);
        }
    }

    /**
     * A poster consists only of its image, so with no media URL the whole share section is hidden
     * rather than just the image.
     */
    private void initTaskPoster(BaseViewHolder holder, RadarBody body) {
        RadarTaskShareCommon share = body.getShare();
        if (share.getMediaUrls() == null || share.getMediaUrls().size() == 0) {
            holder.setGone(R.id.tv_share_appointed_title, false);
            holder.setGone(R.id.view_share_appointed, false);
        } else {
            holder.setGone(R.id.tv_share_appointed_title, true);
            holder.setGone(R.id.view_share_appointed, true);
            ImageView imageView = holder.getView(R.id.img_poster);
            String imgUrl = share.getMediaUrls().get(0);
            Glide.with(imageView.getContext())
                    .load(imgUrl).into(imageView);
        }
    }

    /**
     * Commodity preview: the first media URL is its image, hidden when there is none. The
     * commodity name and price are shown as text.
     */
    private void initTaskCommodity(BaseViewHolder holder, RadarBody body) {
        RadarTaskShareCommon share = body.getShare();
        ImageView imgVideo = holder.getView(R.id.img_commodity);
        if (share.getMediaUrls() == null || share.getMediaUrls().size() == 0) {
            imgVideo.setVisibility(View.GONE);
        } else {
            imgVideo.setVisibility(View.VISIBLE);
            String imgUrl = share.getMediaUrls().get(0);
            Glide.with(imgVideo.getContext())
                    .load(imgUrl).into(imgVideo);

        }

        holder.setText(R.id.tv_commodity_title, share.getCommodityName());
        holder.setText(R.id.tv_commodity_desc, share.getCommodityPrice());
    }

    /**
     * Brochure preview follows the same image rule, then shows the title, description and company
     * name.
     */
    private void initTaskBrochure(BaseViewHolder holder, RadarBody body) {
        RadarTaskShareCommon share = body.getShare();
        ImageView imgVideo = holder.getView(R.id.img_brochure);
        if (share.getMediaUrls() == null || share.getMediaUrls().size() == 0) {
            imgVideo.setVisibility(View.GONE);
        } else {
            imgVideo.setVisibility(View.VISIBLE);
            String imgUrl = share.getMediaUrls().get(0);
            Glide.with(imgVideo.getContext())
                    .load(imgUrl).into(imgVideo);

        }

        holder.setText(R.id.tv_brochure_title, share.getBrochureTitle());
        holder.setText(R.id.tv_brochure_desc, share.getBrochureDesc());
        holder.setText(R.id.tv_brochure_company, share.getCompanyName());
    }

    /**
     * Form preview falls back to the bundled header drawable when there is no URL or the first URL
     * is empty, so the card never shows a blank image.
     */
    private void initTaskForm(BaseViewHolder holder, RadarBody body) {
        RadarTaskShareCommon share = body.getShare();
        ImageView formImg = holder.getView(R.id.img_form);
        if (share.getMediaUrls() != null && share.getMediaUrls().size() != 0) {
            String imgUrl = share.getMediaUrls().get(0);
            if (TextUtils.isEmpty(imgUrl)) {
                formImg.setImageResource(R.drawable.img_form_head);
            } else {
                Glide.with(formImg.getContext())
                        .load(imgUrl).into(formImg);
            }
        } else {
            // Clearing any pending Glide request first stops an earlier load on a recycled view
            // from replacing the fallback drawable.
            Glide.with(formImg.getContext()).clear(formImg);
            formImg.setImageResource(R.drawable.img_form_head);
        }
        holder.setText(R.id.tv_form_title, share.getActivityformTitle());
        // Publish time uses the same format as the video card and is hidden when absent.
        if (share.getPublishTime() != null) {
            holder.setGone(R.id.tv_form_desc, true);
            Date date = new Date(share.getPublishTime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
            holder.setText(R.id.tv_form_desc, format.format(date));
        } else {
            holder.setGone(R.id.tv_form_desc, false);
        }
    }

    /**
     * Article preview: the cover comes from the first media URL and is hidden when there is none.
     * The title and source are shown as text.
     */
    private void initTaskArticle(BaseViewHolder holder, RadarBody body) {
        RadarTaskShareCommon share = body.getShare();
        ImageView imgVideo = holder.getView(R.id.img_article);
        if (share.getMediaUrls() == null || share.getMediaUrls().size() == 0) {
            imgVideo.setVisibility(View.GONE);
        } else {
            imgVideo.setVisibility(View.VISIBLE);
            String imgUrl = share.getMediaUrls().get(0);
            Glide.with(imgVideo.getContext())
                    .load(imgUrl).into(imgVideo);

        }

        holder.setText(R.id.tv_article_title, share.getArticleTitle());
        holder.setText(R.id.tv_article_desc, share.getArticleSource());
    }

    /**
     * Customer material preview: a rounded avatar, the name, an optional title, and a media area
     * laid out by material type and image count.
     */
    private void initTaskMaterial(BaseViewHolder holder, RadarBody body) {
        ImageView imageView = holder.getView(R.id.img_material_avatar);
        RadarTaskShareCommon share = body.getShare();
        ViewTools.loadRoundedAvatar(imageView, share.getAvatar(), 1);
        holder.setText(R.id.tv_material_name, share.getName());
        // An empty title hides the text line instead of leaving a gap.
        if (TextUtils.isEmpty(share.getMaterialTitle())) {
            holder.setGone(R.id.tv_material_content, false);
        } else {
            holder.setGone(R.id.tv_material_content, true);
            holder.setText(R.id.tv_material_content, share.getMaterialTitle());
        }

        //content
        List<String> imgUrlList = share.getMediaUrls();
        // With no media the whole media area is hidden, including any images left from a previous
        // bind.
        if (imgUrlList == null || imgUrlList.size() == 0) {
            holder.setGone(R.id.view_media, false);
        } else {
            holder.setGone(R.id.view_media, true);
            // Type 3 is treated as video. Only the video view is shown, and its thumbnail is taken
            // from the first URL.
            if (3 == share.getMaterialType()) {//视频
                String videoUrl = imgUrlList.get(0);
                holder.setGone(R.id.view_material_video, true);
                holder.setGone(R.id.img_material1, false);
                holder.setGone(R.id.img_material2, false);
                holder.setGone(R.id.view_material3, false);

                ImageView maImg = holder.getView(R.id.img_material_video);

                // Glide's frame option takes microseconds, so this asks for the frame one second
                // into the video.
                RequestOptions requestOptions = new RequestOptions()
                        .frame(1000000);
                Glide.with(maImg.getContext())
                        .setDefaultRequestOptions(requestOptions)
                        .load(videoUrl)
                        .centerCrop()
                        .into(maImg);
            } else {//单图片/多图片
                holder.setGone(R.id.view_material_video, false);
                // Images fill up to three slots. Each branch sets the visibility of all three
                // slots so a recycled holder does not keep slots from a longer list.
                if (imgUrlList.size() == 1) {
                    holder.setGone(R.id.img_material1, true);
                    holder.setGone(R.id.img_material2, false);
                    holder.setGone(R.id.view_material3, false);

                    ImageView maImg = holder.getView(R.id.img_material1);
                    String url = imgUrlList.get(0);
                    Glide.with(maImg.getContext())
                            .load(url)
                            .centerCrop()
                            .into(maImg);
                } else if (imgUrlList.size() == 2) {
                    holder.setGone(R.id.img_material1, true);
                    holder.setGone(R.id.img_material2, true);
                    holder.setGone(R.id.view_material3, false);

                    ImageView maImg = holder.getView(R.id.img_material1);
                    String url1 = imgUrlList.get(0);
                    Glide.with(maImg.getContext())
                            .load(url1)
                            .centerCrop()
                            .into(maImg);

                    ImageView maImg2 = holder.getView(R.id.img_material2);
                    String url2 = imgUrlList.get(1);
                    Glide.with(maImg2.getContext())
                            .load(url2)
                            .centerCrop()
                            .into(maImg2);
                } else {
                    // With three or more images, the first three are shown and the third slot can
                    // carry an overflow count.
                    holder.setGone(R.id.img_material1, true);
                    holder.setGone(R.id.img_material2, true);
                    holder.setGone(R.id.view_material3, true);
                    holder.setGone(R.id.tv_material3, false);

                    ImageView maImg = holder.getView(R.id.img_material1);
                    String url1 = imgUrlList.get(0);
                    Glide.with(maImg.getContext())
                            .load(url1)
                            .centerCrop()
                            .into(maImg);

                    ImageView maImg2 = holder.getView(R.id.img_material2);
                    String url2 = imgUrlList.get(1);
                    Glide.with(maImg2.getContext())
                            .load(url2)
                            .centerCrop()
                            .into(maImg2);

                    ImageView maImg3 = holder.getView(R.id.img_material3);
                    String url3 = imgUrlList.get(2);
                    Glide.with(maImg3.getContext())
                            .load(url3)
                            .centerCrop()
                            .into(maImg3);
                    // The overflow label is visible only beyond three images; with five URLs it
                    // reads "+2". With exactly three it stays hidden, although its text becomes
                    // "+0".
                    holder.setGone(R.id.tv_material3, imgUrlList.size() > 3);
                    holder.setText(R.id.tv_material3, "+" + (imgUrlList.size() - 3));
                }
            }
        }
    }

    /**
     * Fills the task header: relative time, urgency tag, description, optional position, time
     * window, target chips and the thumb-up or finish control. body.getDate() must be non-null
     * here, because it is unboxed into a Date without a check.
     */
    private void initTaskPublicInfo(BaseViewHolder holder, RadarItem item) {
        RadarBody body = item.getBody();

        holder.setText(R.id.tv_desc, ViewTools.getShowTime(new Date(body.getDate())));
        holder.setGone(R.id.tv_urgent, body.isUrgent());
        holder.setText(R.id.tv_task_title, body.getTaskDesc());
        // Position and its separator dot are shown or hidden together.
        if (body.getPosition() != null) {
            holder.setGone(R.id.tv_position, true);
            holder.setGone(R.id.view_dot, true);
            holder.setText(R.id.tv_position, body.getPosition());
        } else {
            holder.setGone(R.id.tv_position, false);
            holder.setGone(R.id.view_dot, false);
        }
        // The window is shown only when both ends exist. Both ends use the format MM-dd HH:mm and
        // are joined by 至.
        if (body.getStartTime() != null && body.getEndTime() != null) {
            holder.setGone(R.id.view_task_time, true);
            SimpleDateFormat formatParams = new SimpleDateFormat("MM-dd HH:mm",
                    Locale.CHINA);
            String endDate = formatParams.format(new Date(body.getEndTime()));
            String formatStr = formatParams.format(new Date(body.getStartTime()))
                    + "至" + endDate;
            holder.setText(R.id.tv_task_time, formatStr);
        } else {
            holder.setGone(R.id.view_task_time, false);
        }

        //task target
        RecyclerView recyclerView = holder.getView(R.id.target_recycler_view);
        // Targets are laid out in horizontal rows: one row when there are fewer than three,
        // otherwise two. For example, two targets fill one row and five are split across two rows.
        // A new layout manager and RadarTaskTargetAdapter are created on every bind.
        if (body.getTaskTarget() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(body.getTaskTarget().getTargetSize() < 3 ? 1 : 2, StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            RadarTaskTargetAdapter targetAdapter = new RadarTaskTargetAdapter(mContext, body.getTaskTarget());
            recyclerView.setAdapter(targetAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // When employeeIdOfBeingClick is set, the card offers thumb-up instead of finish.
        // Otherwise thumb-up is hidden and the finish button appears only while the task is in
        // process.
        if (body.getEmployeeIdOfBeingClick() != null) {
            holder.setGone(R.id.view_thumb_up, true);
            holder.setGone(R.id.btn_finish_task, false);
        } else {
            holder.setGone(R.id.view_thumb_up, false);
            holder.setGone(R.id.btn_finish_task, body.isTaskInProcess());
        }

        ImageView thumb_up = holder.getView(R.id.img_thumb_up);
        // The icon is updated only when the bound layout contains it. Its drawable reflects
        // whether this task is already thumbed up.
        if (thumb_up != null) {
            thumb_up.setImageResource(body.isTaskIsThumbUp() ? R.drawable.ic_thumb_up_selected : R.drawable.ic_thumb_up_unselected);
        }
    }

    /**
     * Shows up to three brochure pages with their interest percentages. Covers and interest values
     * are parallel strings joined by "|". The strip is hidden if either string is empty.
     */
    private void convertBrochure(BaseViewHolder holder, RadarItem item) {
        RadarBody body = item.getBody();
        String interestingCoverUrl = body.getInterestCoverUrl();
        String interestingness = body.getInterestingness();
        if (TextUtils.isEmpty(interestingCoverUrl) || TextUtils.isEmpty(interestingness)) {
            holder.setGone(R.id.view_brochure, false);
        } else {
            holder.setGone(R.id.view_brochure, true);
            // Both strings must contain "|" to be treated as lists. If only one does, the else
            // branch loads the whole cover string as a single URL.
            if (interestingCoverUrl.contains("|") && interestingness.contains("|")) {
                // split drops trailing empty parts, so "a|" gives one page. With covers "a|b" and
                // interest "30|60" the labels read 兴趣度30% and 兴趣度60%. Pages after the third are
                // ignored, and a missing interest value is shown as 0.
                String[] coverArr = interestingCoverUrl.split("\\|");
                String[] interestingnessArr = interestingness.split("\\|");
                if (coverArr.length == 1) {
                    // setVisible hides views as INVISIBLE rather than GONE, so hidden pages keep
                    // their slots in the layout.
                    holder.setVisible(R.id.img_page1, true);
                    holder.setVisible(R.id.img_page2, false);
                    holder.setVisible(R.id.img_page3, false);
                    holder.setVisible(R.id.tv_page1, true);
                    holder.setVisible(R.id.tv_page2, false);
                    holder.setVisible(R.id.tv_page3, false);
                    ImageView page1 = holder.getView(R.id.img_page1);
                    Glide.with(page1.getContext())
                            .load(coverArr[0])
                            .centerCrop()
                            .into(page1);
                    holder.setText(R.id.tv_page1, "兴趣度" + (interestingnessArr.length > 0 ? interestingnessArr[0] : "0") + "%");
                } else if (coverArr.length == 2) {
                    holder.setVisible(R.id.img_page1, true);
                    holder.setVisible(R.id.img_page2, true);
                    holder.setVisible(R.id.img_page3, false);
                    holder.setVisible(R.id.tv_page1, true);
                    holder.setVisible(R.id.tv_page2, true);
                    holder.setVisible(R.id.tv_page3, false);
                    ImageView page1 = holder.getView(R.id.img_page1);
                    Glide.with(page1.getContext())
                            .load(coverArr[0])
                            .centerCrop()
                            .into(page1);
                    holder.setText(R.id.tv_page1, "兴趣度" + (interestingnessArr.length > 0 ? interestingnessArr[0] : "0") + "%");
                    ImageView page2 = holder.getView(R.id.img_page2);
                    Glide.with(page2.getContext())
                            .load(coverArr[1])
                            .centerCrop()
                            .into(page2);
                    holder.setText(R.id.tv_page2, "兴趣度" + (interestingnessArr.length > 1 ? interestingnessArr[1] : "0") + "%");
                } else {
                    holder.setVisible(R.id.img_page1, true);
                    holder.setVisible(R.id.img_page2, true);
                    holder.setVisible(R.id.img_page3, true);
                    holder.setVisible(R.id.tv_page1, true);
                    holder.setVisible(R.id.tv_page2, true);
                    holder.setVisible(R.id.tv_page3, true);
                    ImageView page1 = holder.getView(R.id.img_page1);
                    Glide.with(page1.getContext())
                            .load(coverArr[0])
                            .centerCrop()
                            .into(page1);
                    holder.setText(R.id.tv_page1, "兴趣度" + (interestingnessArr.length > 0 ? interestingnessArr[0] : "0") + "%");
                    ImageView page2 = holder.getView(R.id.img_page2);
                    Glide.with(page2.getContext())
                            .load(coverArr[1])
                            .centerCrop()
                            .into(page2);
                    holder.setText(R.id.tv_page2, "兴趣度" + (interestingnessArr.length > 1 ? interestingnessArr[1] : "0") + "%");
                    ImageView page3 = holder.getView(R.id.img_page3);
                    Glide.with(page3.getContext())
                            .load(coverArr[2])
                            .centerCrop()
                            .into(page3);
                    holder.setText(R.id.tv_page3, "兴趣度" + (interestingnessArr.length > 2 ? interestingnessArr[2] : "0") + "%");
                }
            } else {
                // Single values: one page, with the whole interest string used as the percentage.
                holder.setVisible(R.id.img_page1, true);
                holder.setVisible(R.id.img_page2, false);
                holder.setVisible(R.id.img_page3, false);
                holder.setVisible(R.id.tv_page1, true);
                holder.setVisible(R.id.tv_page2, false);
                holder.setVisible(R.id.tv_page3, false);
                ImageView page1 = holder.getView(R.id.img_page1);
                Glide.with(page1.getContext())
                        .load(item.getBody().getInterestCoverUrl())
                        .centerCrop()
                        .into(page1);
                holder.setText(R.id.tv_page1, "兴趣度" + interestingness + "%");
            }
        }
    }

    /**
     * Binds a group container. The first message's body is copied onto the group item for the
     * header. A nested list then shows the first message alone when folded, or every message when
     * expanded; tapping the folded entry expands it.
     */
    private void convertGroup(BaseViewHolder holder, RadarItem item) {
        final List<RadarItem> groupMessages = item.getGroupMessages();
        if (groupMessages == null || groupMessages.size() == 0) {
            return;
        }
        RadarItem firstMessage = groupMessages.get(0);
        // Copying the group size onto the first message lets that message, when bound in the
        // nested list, show the group total.
        firstMessage.setSize(item.getSize());
        item.setBody(firstMessage.getBody());

        // view_fold is visible only while the group is expanded. view_more is visible only when
        // the group is expanded and has more than ten messages.
        holder.setGone(R.id.view_fold, !item.isFold());
        holder.setText(R.id.tv_name, item.getBody().getSenderName());
        final int groupMessageCount = item.getSize();
        holder.setGone(R.id.view_more, item.isFold() ? false : groupMessageCount > 10);

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A new layout manager is set on every bind, replacing the one from a recycled holder.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        // A recycled holder brings back its RecyclerView, so the old decoration is removed before
        // one for this group is added; otherwise the offsets would stack.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Without an adapter there is no item count to compare positions against.
                    if (parent.getAdapter() == null) {
                        return;
                    }
                    int itemPosition = parent.getChildAdapterPosition(view);

                    // Each card after the first gets a negative top offset of 7dp, so it overlaps
                    // the card above. The last card gets 10dp below it, or nothing when the group
                    // has more than ten messages. For three messages the offsets are: position 0,
                    // 0 and 0; position 1, -7dp and 0; position 2, -7dp and 10dp.
                    int intervalPixels = -ViewTools.dp2px(mContext, 7);
                    int lastInterval = groupMessageCount > 10 ? 0 : ViewTools.dp2px(mContext, 10);
                    if (itemPosition == 0) {
                        outRect.top = 0;
                        outRect.bottom = 0;
                    } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                        outRect.top = intervalPixels;
                        outRect.bottom = lastInterval;
                    } else {
                        outRect.top = intervalPixels;
                        outRect.bottom = 0;
                    }
                }
            });
        }

        RadarListAdapter mAdapter;
        // Folded: a one-item list holding the first message, in an adapter flagged as nested.
        if (item.isFold()) {
            final List<RadarItem> foldGroupMessages = new ArrayList<>();
            foldGroupMessages.add(firstMessage);
            mAdapter = new RadarListAdapter(foldGroupMessages, true);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Clearing the flag and rebinding this outer row rebuilds the nested list with
                // every message.
                item.setFold(false);
                notifyItemChanged(holder.getLayoutPosition());
            });
        } else {
            // Expanded: all messages, with the nested flag off.
            mAdapter = new RadarListAdapter(groupMessages, false);
        }
        // Rows of the nested list fade in as they are bound.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(mAdapter);

        // Child clicks inside the nested list are handled here, not by the screen's listener.
        // RadarItemClickUtil acts on the tapped item and calls back for the two actions that need
        // the presenter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RadarItem radarItem = mAdapter.getItem(position);
            if (radarItem == null) {
                return;
            }
            // mContext must be an Activity, because it is cast to one before being handed to the
            // util.
            RadarItemClickUtil itemClickUtil = new RadarItemClickUtil(((Activity) mContext), new RadarItemClickUtil.RadarClickListener() {
                @Override
                public void shieldCustomer(Integer customerId) {
                    if (mPresenter != null) {
                        new MaterialDialog.Builder(mContext)
                                .content("确认屏蔽该用户的互动提醒")
                                .negativeText("取消")
                                .positiveText("屏蔽")
                                .onPositive((dialog, which) -> mPresenter.shieldCustomer(customerId))
                                .show();
                    }
                }

                @Override
                public void transferCustomer(String customerName, String phoneNum, Integer customerId) {
                    if (mPresenter != null) {
                        mPresenter.transferCustomer(customerName, phoneNum, customerId);
                    }
                }
            });
            itemClickUtil.radarClickEvent(adapter, view, radarItem, position);
        });

        // The group's own controls are reported to this adapter's item-child listener.
        holder.addOnClickListener(R.id.view_up, R.id.view_up1, R.id.view_look_more);
    }

    /**
     * Fills an operation card: sender info, then the time and source, the customer or clue tag,
     * and the ownership-dependent actions. It also sets the message button label, plus the stacked
     * look and spacing used when the card stands for a folded group.
     */
    private void convertOperation(BaseViewHolder holder, RadarItem item) {
        initPublicInfo(holder, item);

        RadarBody body = item.getBody();

        holder.setText(R.id.tv_desc, ViewTools.getShowTime(new Date(body.getDate())) + " 来自" + body.getSource());
        // The two tags are mutually exclusive: an intention shows the customer tag, otherwise the
        // clue tag is shown.
        holder.setGone(R.id.tv_customer, body.isIntention());
        holder.setGone(R.id.tv_clue, !body.isIntention());
        // A card owned by another consultant hides the add button and shows the lock and shield
        // views. Otherwise the add button is shown only for a sender who is neither an intention
        // nor anonymous, and lock and shield are hidden.
        if (body.getConsultantId() != null && mId.longValue() != body.getConsultantId().longValue()) {
            holder.setGone(R.id.btn_add_customer, false);
            holder.setGone(R.id.view_lock, true);
            holder.setGone(R.id.tv_shield, true);
        } else {
            holder.setGone(R.id.btn_add_customer, body.isIntention() ? false : !body.isAnonymous());
            holder.setGone(R.id.view_lock, false);
            holder.setGone(R.id.tv_shield, false);
        }
        // With a WeChat name the button reads 发微信 and shows its dropdown arrow; otherwise it reads
        // 发私信 with no arrow.
        if (TextUtils.isEmpty(body.getWechatName())) {
            holder.setGone(R.id.img_arrow_down, false);
            holder.setText(R.id.tv_send, "发私信");
        } else {
            holder.setGone(R.id.img_arrow_down, true);
            holder.setText(R.id.tv_send, "发微信");
        }
        //多消息代码
        holder.setGone(R.id.view_card1, item.isFold());
        // The count label and the second stacked card follow the same fold flag as the first card.
        holder.setGone(R.id.tv_group_count, item.isFold());
        holder.setGone(R.id.view_card2, item.isFold());

        View view = holder.getView(R.id.view_card);
        // The margin is set in both branches because holders are recycled. Inside a nested list, a
        // folded card with a non-zero size gets 20dp below it and a label such as 共5条消息, with the
        // number in dark grey. Every other case uses 10dp.
        if (isGroup && item.isFold() && item.getSize() != 0) {
            // The card's parent must be a ConstraintLayout, because its layout params are cast to
            // that type.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = ViewTools.dp2px(mContext, 20);
            view.setLayoutParams(params);

            holder.setText(R.id.tv_group_count, Html.fromHtml("共<font color='#333333'>"
                    + item.getSize() + "</font>条消息"));
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            params.bottomMargin = ViewTools.dp2px(mContext, 10);
            view.setLayoutParams(params);
        }
    }

    /**
     * Loads the sender avatar as a circle and sets the sender name. The content is parsed as HTML,
     * so markup in it is shown as styled text. Most card types call this before filling their own
     * fields.
     */
    private void initPublicInfo(BaseViewHolder holder, RadarItem item) {
        RadarBody body = item.getBody();
        ImageView imgAvatar = holder.getView(R.id.img_avatar);
        ViewTools.loadCircleAvatar(imgAvatar, body.getSenderAvatar());
        holder.setText(R.id.tv_name, body.getSenderName());
        holder.setText(R.id.tv_content, Html.fromHtml(body.getContent()));
    }

}
