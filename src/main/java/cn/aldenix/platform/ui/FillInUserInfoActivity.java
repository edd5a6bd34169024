/*
 * Lets a user set an avatar and a display name, then submits both through the presenter. A click
 * on the avatar opens a cropping image picker. onActivityResult hands the picked file to
 * uploadAvatar, and onUploadAvatarSuccess shows the local file and keeps the remote path in
 * mAvatarUrl. onNextClick submits mAvatarUrl with the trimmed name, and onSubmitSuccess saves the
 * name locally and opens the join-company screen. The two dialogs are built once in initView, and
 * the presenter's callbacks only show or hide them.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.FillInUserInfoContract;
import cn.aldenix.platform.ui.presenter.FillInUserInfoPresenter;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.boxing.BoxingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 完善用户信息页面
 */
public class FillInUserInfoActivity extends BaseMvpActivity<FillInUserInfoPresenter> implements FillInUserInfoContract.View {

    @BindView(R.id.iv_avatar)
    View ivAvatar;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.edit_name)
    EditText etName;

    private MaterialDialog mLoading;
    private MaterialDialog mProgressDialog;
    /**
     * Holds the remote avatar address sent on submit. It starts from the stored profile, is
     * replaced after each successful upload, and stays null if neither happened.
     */
    private String mAvatarUrl;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FillInUserInfoActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        // A true result from AntiShake.check for this view's id marks a repeated quick click,
        // which is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_fillin_userinfo;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new FillInUserInfoPresenter();
        mPresenter.attachView(this);

        setNoCheckRegionalControl(true);

        // Both dialogs are built but not shown. mLoading spins indefinitely, while mProgressDialog
        // shows a 0 to 100 percentage fed by onUploadProgress.
        mLoading = new MaterialDialog.Builder(this)
                .content(R.string.progress_please_wait)
                .progress(true, 0)
                .cancelable(false)
                .build();
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.being_upload)
                .progress(false, 100, true)
                .cancelable(false)
                .build();


        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        // With no stored profile, the avatar keeps its layout default and the name field stays
        // empty.
        if (userInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            mAvatarUrl = userInfo.getAvatar();
            Glide.with(imgAvatar.getContext())
                    .load(mAvatarUrl)
                    .placeholder(R.drawable.ic_avatar_default)
                    .into(imgAvatar);
        }
        if (!TextUtils.isEmpty(userInfo.getName())) {
            etName.setText(userInfo.getName());
        }

    }

    @OnClick(R.id.view_avatar)
    public void onAvatarClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // onActivityResult matches request code 1001 to read the picked image.
        BoxingUtil.openImageBoxingWithCrop(this, 1001);
    }

    @OnClick(R.id.btn_next)
    public void onNextClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The name is trimmed before submission, while mAvatarUrl is sent as it is, which is null
        // if no avatar was ever set.
        String name = etName.getText().toString();
        //提交到服务器
        mPresenter.submitUserInfo(mAvatarUrl,name.trim());

    }
    @Override
    public Context getHttpTag() {
        return this;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, as are results for any other request
        // code.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1001) {
            if (data == null) {
                return;
            }

            List<BaseMedia> medias = BoxingUtil.getResult(data);

            // Only the first picked item is used, and it must be an image for the upload to start.
            BaseMedia baseMedia = medias.get(0);
            if (!(baseMedia instanceof ImageMedia)) {
                return;
            }
            ImageMedia imageMedia = (ImageMedia) baseMedia;
            String path = imageMedia.getPath();
            MLog.e("boxing:" + path);

            mPresenter.uploadAvatar(path);
        }
    }

    @Override
    public void onSubmitSuccess(String name) {
        // Writes the new name into the cached full profile and saves it before opening the
        // join-company screen; this screen stays on the back stack.
        UserInfo userAllInfo = UserUtil.getInstance().getUserAllInfo();
        userAllInfo.setName(name);
        UserUtil.getInstance().saveUserInfo(userAllInfo);
        JoinCompanyActivity.start(this);
    }

    @Override
    public void onUploadAvatarSuccess(String localPath, String remotePath) {
        // Shows the just-uploaded local file directly, so the remote copy need not be downloaded;
        // remotePath is kept for the later submit.
        Glide.with(imgAvatar.getContext())
                .load(new File(localPath))
                .placeholder(R.drawable.ic_avatar_default)
                .into(imgAvatar);
        this.mAvatarUrl = remotePath;
    }

    @Override
    public void onUploadProgress(int progress) {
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
        // Skips show when the dialog is already visible, so repeated loading calls do not stack.
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }
    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }
    @Override
    public void onError(int errcode, String message) {
        ToastUtil.getInstance().show(this,message);
    }
}
