/*
 * Runs the screen for composing and submitting a post: text with a live count shown against 500,
 * an optional column chosen from a picker, and either up to nine images in a three-column grid or
 * a single video. Annotated click handlers and the contract callbacks divide the work: handlers
 * pass requests to the presenter, and the presenter reports back through initDynamicColumn,
 * initDynamicConfig, notifyImageList, the progress callbacks and onSubmitSuccess. Media comes in
 * from the menu dialog through request codes 1010, 1011 and 1023, and onActivityResult turns the
 * result into mImages or videoPath. When videoPath is set, submit uses the video path and the
 * image list is not sent.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.DynamicColumn;
import cn.aldenix.platform.bean.DynamicConfig;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.adapter.ImageUploadAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.DynamicCreateContract;
import cn.aldenix.platform.ui.presenter.DynamicCreatePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.boxing.BoxingUtil;
import cn.aldenix.platform.view.CustomDialog;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicCreateActivity extends BaseMvpActivity<DynamicCreatePresenter> implements DynamicCreateContract.View {
    @BindView(R.id.edit_content)
    EditText         etContent;
    @BindView(R.id.tv_count)
    TextView         tvCount;
    @BindView(R.id.tv_column)
    TextView         tvColumn;
    @BindView(R.id.img_recyclerview)
    RecyclerView     mImgRecyclerView;
    @BindView(R.id.img_content)
    ImageView        imgVideo;
    @BindView(R.id.view_media)
    View             vMedia;
    /**
     * Backs the column picker. Index 0 holds the entry from DynamicColumn.createDefault() and the
     * fetched columns follow it, so the picker's options1 index reads straight from this list.
     */
    private List<DynamicColumn>  mColumn = new ArrayList<>();
    /**
     * The same list instance is handed to ImageUploadAdapter, so any change made here shows in the
     * grid once notifyImageList runs.
     */
    private List<Image>          mImages = new ArrayList<>();// 图片列表
    /**
     * Null until a column with an id is picked, and set back to null when the default entry is
     * picked. It is passed to the presenter as it stands.
     */
    private Integer              mColumnId;// 专栏id
    /**
     * Null until the first column list arrives. onColumnClick treats null as the signal to fetch
     * the columns.
     */
    private OptionsPickerView<DynamicColumn> mColumnPicker;
    private ImageUploadAdapter   mImgAdapter;
    private RxDialogLoading      mLoading;
    private CustomDialog         mMenuDialog;
    /**
     * Only onCompressProgressShow creates this dialog. The upload callbacks reuse the same
     * instance.
     */
    private MaterialDialog mProgressDialog;
    /**
     * While this is non-null the video preview is shown in place of the grid, and submit takes the
     * video path.
     */
    private String videoPath; // 视频路径

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, DynamicCreateActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_play)
    public void onVideoPlay(View view) {
        // Each handler returns early when AntiShake.check is true for the view's id, on top of the
        // debouncing the binding adds.
        if (AntiShake.check(view.getId())) {
            return;
        }

        if (videoPath != null) {
            VideoPlayerActivity.start(mContext, videoPath);
        }
    }

    @OnClick(R.id.img_delete)
    public void onMediaDelete(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        // Only the video is cleared here. mImages is left as it was, so the grid comes back with
        // any images picked earlier.
        videoPath = null;
        vMedia.setVisibility(View.GONE);
        mImgRecyclerView.setVisibility(View.VISIBLE);
        imgVideo.setImageDrawable(null);
    }

    @OnClick(R.id.view_column)
    public void onColumnClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        // The picker is built only in initDynamicColumn, and that method also shows it. So the
        // first tap fetches the columns instead of showing anything.
        if (mColumnPicker == null) {
            mPresenter.getDynamicColumn();
            return;
        }

        mColumnPicker.show();
    }

    @OnClick(R.id.tv_submit)
    public void onSubmitClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        String content = etContent.getText().toString();


        // 视频优先
        if (videoPath == null) {
            // Passes the whole mImages list, even if some entries have not finished uploading.
            mPresenter.submitDynamic(mColumnId, content, mImages, null);
        } else {
            mPresenter.submitDynamicWithVideo(mColumnId, content, videoPath);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_create;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        // The presenter is created here, before any call below reaches mPresenter.
        mPresenter = new DynamicCreatePresenter(this);
        mPresenter.attachView(this);

        tvCount.setText("0/500");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length with nothing capping it. For example, "hello" shows
                // "5/500".
                String limit = s.length() + "/500";
                tvCount.setText(limit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mImgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mImgRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets 10dp of space on the top and right. Bottom space goes only to
                // positions above 5, which with three columns means row three onward; position 6
                // is the first item of row three.
                int space = ViewTools.dp2px(mContext, 10);
                int position = parent.getChildAdapterPosition(view);
                outRect.right = space;
                outRect.left = 0;
                outRect.top = space;
                if (position > 5) {
                    outRect.bottom = space;
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        mImgAdapter = new ImageUploadAdapter(mContext, mImages);
        mImgRecyclerView.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener((view, position) -> {
            // A position equal to mImages.size() lies past the last image, so tapping it opens the
            // media menu instead of reading an Image.
            if (position == mImages.size()) {
                showMediaMenu();
            } else {
                Image image = mImgAdapter.getItem(position);
                // An image whose progress is -1 is sent to uploadImage again by itself. A tap on
                // any other image removes it from the list.
                if (image.getProgress() == -1) {
                    mPresenter.uploadImage(image);
                } else {
                    mImages.remove(position);
                    notifyImageList();
                }
            }
        });
        // Fetching the config here lets initDynamicConfig build the menu before the user opens it.
        mPresenter.getDynamicConfig();
    }

    private void showMediaMenu() {
        // Built from the stored video switch only when initDynamicConfig has not built the menu
        // yet. Later taps reuse whichever menu exists.
        if (mMenuDialog == null) {
            boolean dynamicVideoSwitch = UserUtil.getInstance().getDynamicVideoSwitch();

            final List<CustomDialog.MenuItem> items = new ArrayList<>();
            // Allows up to 9 images per pick. The request codes 1010, 1011 and 1023 are the cases
            // handled in onActivityResult.
            items.add(new CustomDialog.MenuItem(1, "从相册中选择", view -> BoxingUtil.openImageBoxingMulti(mContext, 9, 1010)));

            if (dynamicVideoSwitch) {
                items.add(new CustomDialog.MenuItem(1, "从视频中选择", view -> BoxingUtil.openVideoBoxing(mContext, 1011)));
                items.add(new CustomDialog.MenuItem(1, "录像", view -> ViewTools.startRecordVideo(mContext, 1023)));
            }


            mMenuDialog = new CustomDialog(mContext, items);
        }
        mMenuDialog.show();
    }

    @Override
    public void onSubmitSuccess() {
        EventBus.getDefault().post(new MessageEvent(10008));
        finish();
    }

    @Override
    public void initDynamicColumn(List<DynamicColumn> data) {
        // The picker is built only once. Later calls ignore the data passed in and just show the
        // existing picker.
        if (mColumnPicker == null) {
            mColumn.clear();
            mColumn.add(DynamicColumn.createDefault());
            mColumn.addAll(data);

            mColumnPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                DynamicColumn model = mColumn.get(options1);
                Integer id = model.getId();
                mColumnId = id;


                // The default entry has a null id, so picking it clears both mColumnId and the
                // label.
                tvColumn.setText(id == null ? "" : model.getPickerViewText());
            }).setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.main_blue))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.gray_66))
                    .setContentTextSize(20)
                    .build();
            mColumnPicker.setPicker(mColumn);

        }
        mColumnPicker.show();
    }

    @Override
    public void initDynamicConfig(DynamicConfig config) {
        // A null config leaves the stored switch and any existing menu unchanged.
        if (config == null)
            return;

        boolean show = config.isVideoSwitch();
        // Stored so that showMediaMenu can build the same menu later if this one is not present.
        UserUtil.getInstance().saveDynamicVideoSwitch(show);

        final List<CustomDialog.MenuItem> items = new ArrayList<>();
        items.add(new CustomDialog.MenuItem(1, "从相册中选择", view -> BoxingUtil.openImageBoxingMulti(mContext, 9, 1010)));

        if (show) {
            items.add(new CustomDialog.MenuItem(1, "从视频中选择", view -> BoxingUtil.openVideoBoxing(mContext, 1011)));
            items.add(new CustomDialog.MenuItem(1, "录像", view -> ViewTools.startRecordVideo(mContext, 1023)));
        }

        // Replaces any menu built earlier by showMediaMenu.
        mMenuDialog = new CustomDialog(mContext, items);
    }

    @Override
    public void onCompressProgressShow() {
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(mContext)
                    .content("正在压缩视频...")
                    .progress(false, 100, true)
                    .cancelable(false)
                    .build();
        }
        mProgressDialog.show();
    }

    @Override
    public void onCompressProgress(int progress) {
        // A progress of 0 is ignored, so the bar keeps its last value.
        if(progress == 0)
            return;

        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onCompressProgressHide() {
        mProgressDialog.hide();
    }

    /**
     * Precondition: onCompressProgressShow must have run first, because it is the only place the
     * dialog is created.
     */
    @Override
    public void onUploadProgressShow() {
        mProgressDialog.setContent(R.string.being_upload);
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
    }

    @Override
    public void onUploadProgress(int progress) {
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onUploadProgressHide() {
        mProgressDialog.hide();
    }

    @Override
    public void notifyImageList() {
        mImgAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Precondition: showLoading must have run first, because mLoading is created there.
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.getInstance().show(mContext, message);
    }

    /**
     * The activity itself is returned as the tag for its HTTP requests.
     */
    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Compression is stopped through the presenter before the dialog is dismissed and the
            // activity is torn down.
            mPresenter.compressDestory();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled picks and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null)
            return;

        ArrayList<BaseMedia> medias;
        switch (requestCode) {
            case 1010: // 图片
                medias = BoxingUtil.getResult(data);
                // A pick that would take the list over 9 is rejected whole; nothing from it is added.
                if (mImages.size() + medias.size() > 9) {
                    // For example, with 7 images already in the list, picking 3 gives 10, which is
                    // over 9, so the message is shown and nothing is added.
                    onError(0, "你最多只能选择9张照片");
                    return;
                }

                for (int i = 0; i < medias.size(); i++) {
                    BaseMedia media = medias.get(i);
                    String path = media.getPath();
                    // Each new image starts with progress 0.
                    Image entity = new Image(path, 0);
                    mImages.add(entity);
                }
                notifyImageList();
                // The whole list is passed, not only the entries just added.
                mPresenter.uploadImage(mImages);
                break;
            case 1011: // 从视频库选择
                medias = BoxingUtil.getResult(data);
                // Only the first picked item is used.
                BaseMedia baseMedia = medias.get(0);
                // Anything that is not a VideoMedia is ignored, and the current state is left as
                // it was.
                if (!(baseMedia instanceof VideoMedia))
                    return;

                VideoMedia media = (VideoMedia)baseMedia;

                videoPath = media.getPath();
                // Glide's frame option takes microseconds, so the preview is the frame at 1
                // second.
                Glide.with(imgVideo.getContext())
                        .setDefaultRequestOptions(new RequestOptions().frame(1000000))
                        .load(new File(videoPath))
                        .into(imgVideo);

                // Showing the video preview hides the image grid. onMediaDelete swaps the two
                // back.
                vMedia.setVisibility(View.VISIBLE);
                mImgRecyclerView.setVisibility(View.GONE);


                // 视频只能选择一个
                break;
            case 1023: // 录像
                // The path returned here is loaded as a File and later submitted, with no null
                // check.
                videoPath = ViewTools.getRecordVideoResult(mContext, data);

                Glide.with(imgVideo.getContext())
                        .setDefaultRequestOptions(new RequestOptions().frame(1000000))
                        .load(new File(videoPath))
                        .into(imgVideo);

                vMedia.setVisibility(View.VISIBLE);
                mImgRecyclerView.setVisibility(View.GONE);
                break;
        }
    }
}
