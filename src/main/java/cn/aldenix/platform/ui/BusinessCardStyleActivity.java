/*
 * Lets the user choose a business card layout from a horizontal list and supply up to three avatar
 * images and a custom card image, with a live preview of the chosen layout in a card container.
 * Tapping an image slot opens a crop picker under request codes 1014–1017. onActivityResult passes
 * the picked file path to the presenter for upload, and onUploadSuccess writes both the remote URL
 * and the local path into the shared CardStyleBody. notifyView rebuilds the preview and the
 * visibility of the image slots after every style change. Confirming sends the model to the
 * presenter, and onSuccess returns the chosen style to the caller under "extra_data".
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.BusinessCardStyle;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.adapter.BusinessCardStyleAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardStyleContract;
import cn.aldenix.platform.ui.presenter.BusinessCardStylePrestener;
import cn.aldenix.platform.utils.BusinessCardStyleUtil;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.boxing.BoxingUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;

public class BusinessCardStyleActivity extends BaseMvpActivity<BusinessCardStylePrestener> implements BusinessCardStyleContract.View {

    @BindView(R.id.view_card)
    FrameLayout mCardLayout;

    @BindView(R.id.view_avatar1)
    View vAvatar1;
    @BindView(R.id.view_avatar2)
    View vAvatar2;
    @BindView(R.id.view_avatar3)
    View vAvatar3;
    @BindView(R.id.view_custom)
    View vCustom;

    @BindView(R.id.tv_business_card_image)
    TextView tvBusinessCardImage;
    @BindView(R.id.tv_avatar1)
    TextView tvAvatar1;

    @BindView(R.id.img_avatar1)
    ImageView imgAvatar1;
    @BindView(R.id.img_avatar2)
    ImageView imgAvatar2;
    @BindView(R.id.img_avatar3)
    ImageView imgAvatar3;
    @BindView(R.id.img_custom)
    ImageView imgCustom;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Request body holding the selected style, the remote URL of each image and, once an image is
     * uploaded in this session, its local file path; both notifyView and the card builder read
     * from it.
     */
    private CardStyleBody mModel;

    /**
     * The card preview built by notifyView; it is kept so onUploadSuccess can push new images into
     * it without rebuilding it.
     */
    private View mCardView;

    /**
     * Upload dialog with a progress range of 0 to 100, built as not cancelable and driven by
     * onUploadProgress.
     */
    private MaterialDialog mProgressDialog;
    /**
     * Created lazily on the first showLoading call.
     */
    private RxDialogLoading mLoading;

    /**
     * Opens this screen for a result; after a successful save the caller receives RESULT_OK with
     * the style stored under "extra_data".
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BusinessCardStyleActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public BusinessCardStyleActivity() {
        // Created here so the model exists before initView fills it from the stored user info.
        mModel = new CardStyleBody();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // The avatar, avatar2, avatar3 and custom card pickers use codes 1014, 1015, 1016 and 1017
        // in that order; the same code is passed through the upload so that onUploadSuccess knows
        // which slot to fill.
        if ((requestCode == 1014)
                || (requestCode == 1015)
                || (requestCode == 1016)
                || (requestCode == 1017)) {
            if (data == null) {
                return;
            }
            //原图
            BaseMedia baseMedia = (BaseMedia) BoxingUtil.getResult(data).get(0);
            if (!(baseMedia instanceof ImageMedia)) {
                return;
            }
            ImageMedia media = (ImageMedia) baseMedia;
            String path = media.getPath();
            MLog.e("boxing:" + path);
            mPresenter.uploadImage(requestCode, path);
        }

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_sure)
    public void sure() {
        // When AntiShake.check() returns true, the tap is dropped and no update request is sent.
        if (AntiShake.check()) {
            return;
        }
        mPresenter.updateCardStyle(mModel);
    }


    @OnClick(R.id.view_avatar1)
    public void upLoadAvatar() {
        if (AntiShake.check()) {
            return;
        }
        BoxingUtil.openImageBoxingWithCrop(this, 1014);
    }

    @OnClick(R.id.view_avatar2)
    public void upLoadAvatar2() {
        if (AntiShake.check()) {
            return;
        }
        BoxingUtil.openImageBoxingWithCrop(this, 1015);
    }

    @OnClick(R.id.view_avatar3)
    public void upLoadAvatar3() {
        if (AntiShake.check()) {
            return;
        }
        BoxingUtil.openImageBoxingWithCrop(this, 1016);
    }

    @OnClick(R.id.view_custom)
    public void upLoadCustomCard() {
        if (AntiShake.check()) {
            return;
        }
        // Unlike the avatar pickers, the custom card picker passes two extra crop arguments, 17
        // and 10.
        BoxingUtil.openImageBoxingWithCrop(this, 1017, 17, 10);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardStylePrestener();
        mPresenter.attachView(this);
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.being_upload)
                .progress(false, 100, true)
                .cancelable(false)
                .build();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Only the first item gets a left inset: position 0 gets dp2px(10), and every later
        // position gets 0, so the gap appears once at the start of the list.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int space = ViewTools.dp2px(mContext, 10);
                if (position == 0) {
                    outRect.left = space;
                } else {
                    outRect.left = 0;
                }
            }
        });

        // Seeds the model from the stored user profile; the local paths start empty, so notifyView
        // loads the remote URLs until an upload sets a path.
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        mModel.setAvatar(userInfo.getAvatar());
        mModel.setAvatar2(userInfo.getAvatar2());
        mModel.setAvatar3(userInfo.getAvatar3());
        mModel.setCustomCard(userInfo.getCustomCard());
        mModel.setCardStyle(userInfo.getCardStyle());


        // The adapter receives every BusinessCardStyle value, plus the current style so it can
        // mark that one as selected.
        BusinessCardStyleAdapter adapter = new BusinessCardStyleAdapter(Arrays.asList(BusinessCardStyle.values()), mModel.getCardStyle());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            BusinessCardStyle businessCardStyle = ((BusinessCardStyle) adapter.getData().get(position));
            // Tapping the style that is already selected does nothing; any other style moves the
            // highlight and rebuilds the preview.
            if (businessCardStyle.getCardStyle() == mModel.getCardStyle()) {
                return;
            }
            mModel.setCardStyle(businessCardStyle.getCardStyle());
            adapter.setCardStyle(mModel.getCardStyle());
            adapter.notifyDataSetChanged();
            notifyView();
        });
        // A style above 3 scrolls the list toward the selection; for example, style 5 scrolls to
        // position 2.
        if (mModel.getCardStyle() > 3) {
            mRecyclerView.scrollToPosition(mModel.getCardStyle() - 3);
        }
        //读取图片，初始化
        notifyView();


    }

    /**
     * Refreshes the image slots and the card preview from mModel's current style, so it must run
     * after each style change.
     */
    private void notifyView() {
        if (BusinessCardStyle.ZDY.getCardStyle() != mModel.getCardStyle()) {
            // For every style except ZDY, each avatar shows the just-uploaded local file in
            // preference to the remote URL. Only avatar1 falls back to the default drawable when
            // it has no URL; avatar2 and avatar3 are left untouched in that case.
            if (TextUtils.isEmpty(mModel.getAvatar())) {
                imgAvatar1.setImageResource(R.drawable.ic_avatar_default);
            } else {//显示头像
                if (TextUtils.isEmpty(mModel.getAvatarPath())) {
                    Glide.with(imgAvatar1.getContext()).load(mModel.getAvatar()).placeholder(R.drawable.ic_avatar_default).into(imgAvatar1);
                } else {
                    Glide.with(imgAvatar1.getContext()).load(new File(mModel.getAvatarPath())).placeholder(R.drawable.ic_avatar_default).into(imgAvatar1);
                }
            }
            if (!TextUtils.isEmpty(mModel.getAvatar2())) {
                if (TextUtils.isEmpty(mModel.getAvatar2Path())) {
                    Glide.with(imgAvatar2.getContext()).load(mModel.getAvatar2()).placeholder(R.drawable.ic_avatar_default).into(imgAvatar2);
                } else {
                    Glide.with(imgAvatar2.getContext()).load(new File(mModel.getAvatar2Path())).placeholder(R.drawable.ic_avatar_default).into(imgAvatar2);
                }
            }
            if (!TextUtils.isEmpty(mModel.getAvatar3())) {
                if (TextUtils.isEmpty(mModel.getAvatar3Path())) {
                    Glide.with(imgAvatar3.getContext()).load(mModel.getAvatar3()).placeholder(R.drawable.ic_avatar_default).into(imgAvatar3);
                } else {
                    Glide.with(imgAvatar3.getContext()).load(new File(mModel.getAvatar3Path())).placeholder(R.drawable.ic_avatar_default).into(imgAvatar3);
                }
            }
            // The label for the first slot depends on whether the style is DTB.
            tvAvatar1.setText(BusinessCardStyle.DTB.getCardStyle() == mModel.getCardStyle() ? R.string.main_image : R.string.image_picture);

        } else {//自定义
            if (TextUtils.isEmpty(mModel.getCustomCardPath())) {
                Glide.with(imgCustom.getContext()).load(mModel.getCustomCard()).into(imgCustom);
            } else {
                Glide.with(imgCustom.getContext()).load(new File(mModel.getCustomCardPath())).into(imgCustom);
            }
        }
        //嵌入图
        if (BusinessCardStyle.JJB.getCardStyle() == mModel.getCardStyle() || BusinessCardStyle.YWB.getCardStyle() == mModel.getCardStyle()) {
            vAvatar1.setVisibility(View.INVISIBLE);
            tvBusinessCardImage.setVisibility(View.INVISIBLE);
            vCustom.setVisibility(View.GONE);

        } else if (BusinessCardStyle.ZDY.getCardStyle() == mModel.getCardStyle()) {//自定义
            tvBusinessCardImage.setVisibility(View.VISIBLE);
            vAvatar1.setVisibility(View.GONE);
            vCustom.setVisibility(View.VISIBLE);
        } else {
            vAvatar1.setVisibility(View.VISIBLE);
            tvBusinessCardImage.setVisibility(View.VISIBLE);
            vCustom.setVisibility(View.GONE);
        }
        vAvatar2.setVisibility((BusinessCardStyle.DTB.getCardStyle() == mModel.getCardStyle()) ? View.VISIBLE : View.GONE);
        vAvatar3.setVisibility((BusinessCardStyle.DTB.getCardStyle() == mModel.getCardStyle()) ? View.VISIBLE : View.GONE);


        //根据模板 动态布局卡片~
        mCardLayout.removeAllViews();
        mCardView = BusinessCardStyleUtil.getInstance().getStyleView(mContext, mModel);
        mCardLayout.addView(mCardView);

        //处理回调
        if (mModel.getCardStyle() == BusinessCardStyle.DTB.getCardStyle()) {//单独处理
            ImageView avatar1 = mCardLayout.findViewById(R.id.img_avatar);
            if (avatar1 != null) {
                avatar1.setOnClickListener((v) -> BoxingUtil.openImageBoxingWithCrop(mContext, 1014));
            }
            ImageView avatar2 = mCardLayout.findViewById(R.id.img_avatar2);
            if (avatar2 != null) {
                avatar2.setOnClickListener((v) -> BoxingUtil.openImageBoxingWithCrop(mContext, 1015));
            }
            ImageView avatar3 = mCardLayout.findViewById(R.id.img_avatar3);
            if (avatar3 != null) {
                avatar3.setOnClickListener((v) -> BoxingUtil.openImageBoxingWithCrop(mContext, 1016));
            }

        } else if ((mModel.getCardStyle() == BusinessCardStyle.YWB.getCardStyle())
                || (mModel.getCardStyle() == BusinessCardStyle.JJB.getCardStyle())) {//不可点击
        } else {
            mCardView.setOnClickListener((v) -> {
                if (mModel.getCardStyle() == BusinessCardStyle.ZDY.getCardStyle()) {
                    BoxingUtil.openImageBoxingWithCrop(mContext, 1017, 17, 10);
                } else {
                    BoxingUtil.openImageBoxingWithCrop(mContext, 1014);
                }
            });
        }
    }

    @Override
    public void onSuccess() {
        // Reuses the launching intent as the result, adding the saved style under "extra_data".
        Intent intent = getIntent();
        intent.putExtra("extra_data", mModel.getCardStyle());
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onUploadSuccess(int requestCode, String localPath, String remote_url) {
        // For each slot, the remote URL goes into the model for saving, the local path is kept for
        // redisplay, and the local file is shown in that slot; an unknown code leaves the model
        // unchanged.
        switch (requestCode) {
            case 1014: {
                mModel.setAvatar(remote_url);
                mModel.setAvatarPath(localPath);
                Glide.with(imgAvatar1.getContext()).load(new File(localPath)).into(imgAvatar1);
                break;
            }
            case 1015: {
                mModel.setAvatar2(remote_url);
                mModel.setAvatar2Path(localPath);
                Glide.with(imgAvatar2.getContext()).load(new File(localPath)).into(imgAvatar2);
                break;

            }
            case 1016: {
                mModel.setAvatar3(remote_url);
                mModel.setAvatar3Path(localPath);

                Glide.with(imgAvatar3.getContext()).load(new File(localPath)).into(imgAvatar3);
                break;

            }
            case 1017: {
                mModel.setCustomCard(remote_url);
                mModel.setCustomCardPath(localPath);

                Glide.with(imgCustom.getContext()).load(new File(localPath)).into(imgCustom);
                break;

            }
            default:
                break;
        }
        //更新卡片信息
        if (null != mCardView) {
            BusinessCardStyleUtil.getInstance().setCardInfo(mCardView, mModel);
        }

    }

    @Override
    public void onUploadProgress(int progress) {
        // The progress value is drawn against the maximum of 100 that the dialog was built with.
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        if (null == mLoading) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_style;
    }

}
