/*
 * Shows a task at the top of the screen in a dialog that cannot be cancelled, and asks the user to
 * confirm it or put it off. onCreate picks a title from the task type and a content layout from
 * the share type. It fills that layout with a type-specific init method, then with
 * initTaskPublicInfo, and adds it to the content frame. Every helper looks up views inside
 * mTaskView, so mTaskView must be inflated before they run. Both buttons hand the task id and this
 * dialog to TaskRemindManager, and every dismissal asks the manager for the next confirmation 500
 * ms later.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.RadarTaskShareTypeEnum;
import cn.aldenix.platform.bean.TaskBean;
import cn.aldenix.platform.bean.TaskShareDesc;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.adapter.RadarTaskTargetAdapter;
import cn.aldenix.platform.utils.TaskRemindManager;
import cn.aldenix.platform.utils.ViewTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaskConfirmDialog extends Dialog {

    private Context mContext;
    /**
     * The inflated content layout. getView, setText and setGone search only inside it, so it stays
     * null until onCreate inflates it.
     */
    private View mTaskView;
    /**
     * The task being confirmed. Its task_type, sharing_desc, times and target count drive every
     * part of the content.
     */
    private TaskBean mData;

    public TaskConfirmDialog(Context context, TaskBean data) {
        super(context, R.style.top_dialog);
        mContext = context;
        mData = data;

        // Chains the confirmations: each dismissal, whatever its cause, posts showTaskConfirm 500
        // ms later on a Handler bound to the looper of the thread that runs the listener.
        setOnDismissListener(dialog -> {
            // 关闭后延迟弹出下一个任务确认
            new Handler().postDelayed(() -> TaskRemindManager.getInstance().showTaskConfirm(), 500);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_confirm);
        ImageView imgAvatar = findViewById(R.id.img_task_avatar);
        TextView tvTitle = findViewById(R.id.tv_task_confirm_title);
        FrameLayout flContent = findViewById(R.id.view_task_content);
        ViewTools.loadCircleAvatar(imgAvatar, mData.getCreateby_avatar());

        String name = mData.getCreateby_name();
        // Values 0 to 3 select the urgent, sign, week and month titles, each formatted with the
        // creator's name. Any other value leaves the title text as the layout defines it.
        switch (mData.getTask_type()) {
            case 0:
                tvTitle.setText(mContext.getString(R.string.task_confirm_urgent, name));
                break;
            case 1:
                tvTitle.setText(mContext.getString(R.string.task_confirm_sign, name));
                break;
            case 2:
                tvTitle.setText(mContext.getString(R.string.task_confirm_week, name));
                break;
            case 3:
                tvTitle.setText(mContext.getString(R.string.task_confirm_month, name));
                break;
        }

        // 1.初始化任务内容
        RadarTaskShareTypeEnum typeEnum = RadarTaskShareTypeEnum.getEnum(mData);
        // With no share type, the generic layout gets only the task-level fields, and the
        // share-block visibility rules below are skipped.
        if (typeEnum == null) {
            mTaskView = getLayoutInflater().inflate(R.layout.item_task_no_appoint, null);
            initTaskPublicInfo();
        } else {
            switch (typeEnum) {
                case ARTICLE:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_article, null);
                    initTaskArticle();
                    break;
                case POSTER:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_poster, null);
                    initTaskPoster();
                    break;
                case BROCHURE:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_brochure, null);
                    initTaskBrochure();
                    break;
                case COMMODITY:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_commodity, null);
                    initTaskCommodity();
                    break;
                case MATERIAL:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_material, null);
                    initTaskMaterial();
                    break;
                case ACTIVITYFORM:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_form, null);
                    initTaskForm();
                    break;
                case VIDEO:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_video, null);
                    initTaskVideo();
                    break;
                default:
                    mTaskView = getLayoutInflater().inflate(R.layout.item_task_no_appoint, null);
                    initTaskPublicInfo();
                    break;
            }
            // Fills the task-level fields that every typed layout shares: urgent tag, description,
            // time range and target list.
            initTaskPublicInfo();

            // This runs after the type-specific init and overrides it. For POSTER, a non-null
            // sharing_desc leaves the share block as initTaskPoster set it.
            if (mData.getSharing_desc() == null) {
                // A null sharing_desc made the type init return early, so the empty share heading
                // and block are hidden.
                setGone(R.id.tv_share_appointed_title, false);
                setGone(R.id.view_share_appointed, false);
            } else if (typeEnum != RadarTaskShareTypeEnum.POSTER) {
                setGone(R.id.tv_share_appointed_title, true);
                setGone(R.id.view_share_appointed, true);
            }
        }
        // The view is inflated with no parent, so it is attached here after all its fields are
        // set.
        flContent.addView(mTaskView);

        // Read once so that both click handlers send the same id.
        Long taskId = mData.getId();
        // 稍后完成
        View btnLater = findViewById(R.id.btn_later);
        // 确定完成
        View btnConfirm = findViewById(R.id.btn_confirm);
        // Both buttons are disabled before the request goes out, so a second tap cannot send a
        // duplicate. Nothing in this class enables them again.
        btnLater.setOnClickListener(v -> {
            btnLater.setEnabled(false);
            btnConfirm.setEnabled(false);
            TaskRemindManager.getInstance().laterRemindTask(mContext, taskId, this);
        });
        btnConfirm.setOnClickListener(v -> {
            btnLater.setEnabled(false);
            btnConfirm.setEnabled(false);
            TaskRemindManager.getInstance().confirmTask(mContext, taskId, this);
        });
        // The back key and touches outside the window do not close the dialog.
        setCancelable(false);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.TOP;
        // -1 is MATCH_PARENT, so together with TOP gravity the window spans the full screen width
        // at the top edge.
        attributes.width = -1;
        getWindow().setAttributes(attributes);
    }

    /**
     * The return type is inferred from the assignment target, so a view of another class fails
     * with ClassCastException there. It returns null when the current layout lacks the id.
     * Different content layouts hold different ids, which is why setText and setGone check for
     * null.
     */
    private <T extends View> T getView(int id) {
        return mTaskView.findViewById(id);
    }

    private void setText(int id, CharSequence s) {
        TextView textView = getView(id);
        if (textView == null) {
            return;
        }
        textView.setText(s);
    }

    /**
     * true makes the view VISIBLE and false makes it GONE. An id the current layout does not
     * contain is ignored, so shared code can name views that only some layouts have.
     */
    public void setGone(int id, boolean visible) {
        View view = getView(id);
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null sharing_desc leaves the video layout as inflated. img_video is used without a null
     * check, so item_task_video must contain it.
     */
    private void initTaskVideo() {
        TaskShareDesc sharing_desc = mData.getSharing_desc();
        if (sharing_desc == null) {
            return;
        }

        ImageView imgVideo = getView(R.id.img_video);
        if (TextUtils.isEmpty(sharing_desc.getCover())) {
            imgVideo.setVisibility(View.GONE);
        } else {
            imgVideo.setVisibility(View.VISIBLE);
            String imgUrl = sharing_desc.getCover();
            Glide.with(imgVideo.getContext())
                    .load(imgUrl)
                    .into(imgVideo);
        }

        setText(R.id.tv_video_title, sharing_desc.getVideo_title());
        // createtime is shown exactly as received. When it is empty the line is hidden rather than
        // left blank.
        if (!TextUtils.isEmpty(sharing_desc.getCreatetime())) {
            setGone(R.id.tv_video_desc, true);
            setText(R.id.tv_video_desc, sharing_desc.getCreatetime());
        } else {
            setGone(R.id.tv_video_desc, false);
        }
    }

    /**
     * Only the cover matters for posters: it decides whether the share section is visible and
     * supplies the image. A null sharing_desc returns here, and onCreate then hides the section.
     */
    private void initTaskPoster() {
        TaskShareDesc sharing_desc = mData.getSharing_desc();
        if (sharing_desc == null) {
            return;
        }

        // An empty cover hides the share title and block. onCreate keeps this choice for posters
        // with a sharing_desc.
        if (TextUtils.isEmpty(sharing_desc.getCover())) {
            setGone(R.id.tv_share_appointed_title, false);
            setGone(R.id.view_share_appointed, false);
        } else {
            setGone(R.id.tv_share_appointed_title, true);
            setGone(R.id.view_share_appointed, true);
            ImageView imgPoster = getView(R.id.img_poster);
            String imgUrl = sharing_desc.getCover();
            Glide.with(imgPoster.getContext())
                    .load(imgUrl)
                    .into(imgPoster);
        }
    }

    /**
     * The price text from getCommodity_show_price_yuan is displayed as is, with no formatting
     * here. An empty cover photo hides the image slot.
     */
    private void initTaskCommodity() {
        TaskShareDesc sharing_desc = mData.getSharing_desc();
        if (sharing_desc == null) {
            return;
        }

        ImageView imgCommodity = getView(R.id.img_commodity);
        if (TextUtils.isEmpty(sharing_desc.getCommodity_cover_photo())) {
            imgCommodity.setVisibility(View.GONE);
        } else {
            imgCommodity.setVisibility(View.VISIBLE);
            String imgUrl = sharing_desc.getCommodity_cover_photo();
            Glide.with(imgCommodity.getContext())
                    .load(imgUrl)
                    .into(imgCommodity);
        }

        setText(R.id.tv_commodity_title, sharing_desc.getCommodity_name());
        setText(R.id.tv_commodity_desc, sharing_desc.getCommodity_show_price_yuan());
    }

    /**
     * The company line comes from the user's default company, not from the task.
     * getDefaultCompany's result is dereferenced directly, so it must be non-null when a brochure
     * task is shown.
     */
    private void initTaskBrochure() {
        TaskShareDesc sharing_desc = mData.getSharing_desc();
        if (sharing_desc == null) {
            return;
        }

        ImageView imgBrochure = getView(R.id.img_brochure);
        if (TextUtils.isEmpty(sharing_desc.getCover())) {
            imgBrochure.setVisibility(View.GONE);
        } else {
            imgBrochure.setVisibility(View.VISIBLE);
            String imgUrl = sharing_desc.getCover();
            Glide.with(imgBrochure.getContext())
                    .load(imgUrl)
                    .into(imgBrochure);
        }

        setText(R.id.tv_brochure_title, sharing_desc.getName());
        setText(R.id.tv_brochure_desc, sharing_desc.getIntro());
        setText(R.id.tv_brochure_company, UserUtil.getInstance().getDefaultCompany().getShortName());
    }

    private void initTaskForm() {
        TaskShareDesc sharing_desc = mData.getSharing_desc();
        if (sharing_desc == null) {
            return;
        }

        ImageView imgForm = getView(R.id.img_form);
        // Unlike the other types, a missing form image falls back to the bundled img_form_head
        // drawable instead of hiding the slot.
        if (TextUtils.isEmpty(sharing_desc.getForm_img())) {
            imgForm.setImageResource(R.drawable.img_form_head);
        } else {
            String imgUrl = sharing_desc.getForm_img();
            Glide.with(imgForm.getContext())
                    .load(imgUrl)
                    .into(imgForm);
        }

        setText(R.id.tv_form_title, sharing_desc.getForm_name());
        if (!TextUtils.isEmpty(sharing_desc.getCreatetime())) {
            setGone(R.id.tv_form_desc, true);
            setText(R.id.tv_form_desc, sharing_desc.getCreatetime());
        } else {
            setGone(R.id.tv_form_desc, false);
        }
    }

    /**
     * Fills the cover, the title, and the source as the subtitle. An empty cover hides the image.
     */
    private void initTaskArticle() {
        TaskShareDesc sharing_desc = mData.getSharing_desc();
        if (sharing_desc == null) {
            return;
        }

        ImageView imgArticle = getView(R.id.img_article);
        if (TextUtils.isEmpty(sharing_desc.getCover())) {
            imgArticle.setVisibility(View.GONE);
        } else {
            imgArticle.setVisibility(View.VISIBLE);
            String imgUrl = sharing_desc.getCover();
            Glide.with(imgArticle.getContext())
                    .load(imgUrl)
                    .into(imgArticle);
        }

        setText(R.id.tv_article_title, sharing_desc.getTitle());
        setText(R.id.tv_article_desc, sharing_desc.getSource());
    }

    /**
     * Builds an author row, an optional intro text, and a media area that shows either a video
     * cover or up to three image thumbnails.
     */
    private void initTaskMaterial() {
        TaskShareDesc sharing_desc = mData.getSharing_desc();
        if (sharing_desc == null) {
            return;
        }

        ImageView imgMaterialAvatar = getView(R.id.img_material_avatar);

        // 头像
        if ("1".equals(sharing_desc.getAuthorType())) {// 公司
            Company company = UserUtil.getInstance().getDefaultCompany();
            ViewTools.loadRoundedLogo(imgMaterialAvatar, company.getLogo(), 1);
            setText(R.id.tv_material_name, company.getShortName());
        } else {// 个人
            UserBasicInfo author = sharing_desc.getAuthor();
            // With no author, a default avatar and an empty name are shown.
            if (author == null) {
                ViewTools.loadRoundedAvatar(imgMaterialAvatar, R.drawable.ic_avatar_default, 1);
                setText(R.id.tv_material_name, "");
            } else {
                ViewTools.loadRoundedAvatar(imgMaterialAvatar, author.getAvatar(), 1);
                setText(R.id.tv_material_name, author.getName());
            }
        }
        if (TextUtils.isEmpty(sharing_desc.getIntro())) {
            setGone(R.id.tv_material_content, false);
        } else {
            setGone(R.id.tv_material_content, true);
            setText(R.id.tv_material_content, sharing_desc.getIntro());
        }
        // Type 3 is treated as video. Every other type is rendered from the image list.
        if (3 == sharing_desc.getType()) {// 视频
            String video = sharing_desc.getVideo();
            if (TextUtils.isEmpty(video)) {
                // An empty video URL hides the whole media area, including the image slots.
                setGone(R.id.view_media, false);
            } else {
                setGone(R.id.view_media, true);
                // The video container is shown and all three image slots are hidden, so only the
                // cover appears.
                setGone(R.id.view_material_video, true);
                setGone(R.id.img_material1, false);
                setGone(R.id.img_material2, false);
                setGone(R.id.view_material3, false);

                // 封面图
                ImageView imgMaterialVideo = getView(R.id.img_material_video);
                // Glide's frame option takes microseconds, so 1,000,000 extracts the frame one
                // second into the video as the cover.
                RequestOptions options = new RequestOptions().frame(1000000);
                Glide.with(imgMaterialVideo.getContext())
                        .setDefaultRequestOptions(options)
                        .load(video)
                        .centerCrop()
                        .into(imgMaterialVideo);
            }
        } else {// 图片
            List<Image> dynamicImages = sharing_desc.getDynamicImage();
            // A null or empty list hides the media area entirely.
            if (dynamicImages == null || dynamicImages.size() == 0) {
                setGone(R.id.view_media, false);
            } else {
                setGone(R.id.view_media, true);
                setGone(R.id.view_material_video, false);
                // The image count chooses how many slots are visible: 1 shows slot 1, 2 shows
                // slots 1 and 2, and 3 or more shows all three.
                if (dynamicImages.size() == 1) {
                    // 一张图
                    setGone(R.id.img_material1, true);
                    setGone(R.id.img_material2, false);
                    setGone(R.id.view_material3, false);

                    ImageView imgMaterial1 = getView(R.id.img_material1);
                    String url = dynamicImages.get(0).getUrl();
                    Glide.with(imgMaterial1.getContext())
                            .load(url)
                            .centerCrop()
                            .into(imgMaterial1);
                } else if (dynamicImages.size() == 2) {
                    // 两张图
                    setGone(R.id.img_material1, true);
                    setGone(R.id.img_material2, true);
                    setGone(R.id.view_material3, false);

                    ImageView imgMaterial1 = getView(R.id.img_material1);
                    String url1 = dynamicImages.get(0).getUrl();
                    Glide.with(imgMaterial1.getContext())
                            .load(url1)
                            .centerCrop()
                            .into(imgMaterial1);

                    ImageView imgMaterial2 = getView(R.id.img_material2);
                    String url2 = dynamicImages.get(1).getUrl();
                    Glide.with(imgMaterial2.getContext())
                            .load(url2)
                            .centerCrop()
                            .into(imgMaterial2);
                } else {
                    // 三张及三张以上
                    setGone(R.id.img_material1, true);
                    setGone(R.id.img_material2, true);
                    setGone(R.id.view_material3, true);
                    // The overflow badge starts hidden and is re-evaluated once the three
                    // thumbnails are loaded.
                    setGone(R.id.tv_material3, false);

                    ImageView imgMaterial1 = getView(R.id.img_material1);
                    String url1 = dynamicImages.get(0).getUrl();
                    Glide.with(imgMaterial1.getContext())
                            .load(url1)
                            .centerCrop()
                            .into(imgMaterial1);

                    ImageView imgMaterial2 = getView(R.id.img_material2);
                    String url2 = dynamicImages.get(1).getUrl();
                    Glide.with(imgMaterial2.getContext())
                            .load(url2)
                            .centerCrop()
                            .into(imgMaterial2);

                    ImageView imgMaterial3 = getView(R.id.img_material3);
                    String url3 = dynamicImages.get(2).getUrl();
                    Glide.with(imgMaterial3.getContext())
                            .load(url3)
                            .centerCrop()
                            .into(imgMaterial3);

                    // Only images beyond the third are counted. For example, 5 images show three
                    // thumbnails and a "+2" badge. With exactly 3 the badge stays hidden, although
                    // its text is set to "+0".
                    setGone(R.id.tv_material3, dynamicImages.size() > 3);
                    setText(R.id.tv_material3, "+" + (dynamicImages.size() - 3));
                }
            }
        }
    }

    /**
     * Must run after mTaskView is inflated. target_recycler_view is used without a null check, so
     * every layout passed through here must contain it.
     */
    private void initTaskPublicInfo() {
        // The urgent tag appears only for task_type 0, the same value that selects the urgent
        // title.
        setGone(R.id.tv_urgent, mData.getTask_type() == 0);
        setText(R.id.tv_task_title, mData.getTask_desc());
        setGone(R.id.view_task_time, true);
        //时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        StringBuilder sb = new StringBuilder();
        sb.append(sdf.format(new Date(mData.getStarttime_t())));
        sb.append("至").append(sdf.format(new Date(mData.getEndtime_t())));
        setText(R.id.tv_task_time, sb.toString());

        // 目标用户列表
        RecyclerView recyclerView = getView(R.id.target_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        // Three or more targets are laid out in two horizontally scrolling rows, fewer in a single
        // row. For example, 5 targets fill two rows, while 2 targets sit side by side in one row.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(mData.getTargetSize() >= 3 ? 2 : 1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        RadarTaskTargetAdapter adapter = new RadarTaskTargetAdapter(mContext, mData);
        recyclerView.setAdapter(adapter);
    }
}
