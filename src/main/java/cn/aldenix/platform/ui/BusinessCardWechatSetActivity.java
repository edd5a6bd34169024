/*
 * Shows the saved WeChat settings, lets the user pick a QR code image, uploads it at once and
 * sends all three values on save. The presenter answers initData with the stored user. It reports
 * an upload through onUploadStart, onUploadProgress, onUploadSuccess and onUploadFinish.
 * mQrCodeUrl is the state these steps share: initData sets it from the user, a finished upload
 * replaces it, and both submit and onSuccess read it.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardWechatSetContract;
import cn.aldenix.platform.ui.presenter.BusinessCardWechatSetPresenter;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.boxing.BoxingUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Screen for the card's WeChat id, its QR code image and whether exchanged cards show it. On
 * success it returns "extra_wechat" (the id) and "extra_upload_img" (true when a QR code image is
 * set) with RESULT_OK.
 */
public class BusinessCardWechatSetActivity extends BaseMvpActivity<BusinessCardWechatSetPresenter>
        implements BusinessCardWechatSetContract.View {

    /**
     * Identifies the image picker's result in onActivityResult, and other results are ignored.
     */
    private static final int REQUEST_CODE_QRCODE = 1020;

    @BindView(R.id.edit_wechat)
    EditText etWechat;
    @BindView(R.id.img_qrcode)
    ImageView imgQrCode;
    @BindView(R.id.switch_show)
    Switch showSwitch;

    private RxDialogLoading mLoading;
    private MaterialDialog mProgressDialog;

    /**
     * The remote URL of the QR code image: the saved one, or the one just uploaded.
     */
    private String mQrCodeUrl;

    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, BusinessCardWechatSetActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.view_qrcode)
    public void selectQrCode(View view) {
        // When AntiShake.check returns true for this view id, the tap is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        BoxingUtil.openImageBoxing(this, REQUEST_CODE_QRCODE);
    }

    @OnClick(R.id.tv_save)
    public void submitWechatSetting(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The text is sent untrimmed, together with the current URL, which is still whatever the
        // user record held when no image was uploaded.
        mPresenter.submitWechatSetting(etWechat.getText().toString(), mQrCodeUrl, showSwitch.isChecked());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_wechat;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardWechatSetPresenter();
        mPresenter.attachView(this);
        // A determinate dialog with a maximum of 100 that back or an outside tap cannot close, so
        // it stays until onUploadFinish dismisses it.
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(R.string.being_upload)
                .progress(false, 100, true)
                .cancelable(false)
                .build();

        // Asks the presenter for the stored user, and the answer comes back through initData.
        mPresenter.initData();
    }

    @Override
    public void initData(UserInfo user) {
        etWechat.setText(user.getWechat());
        showSwitch.setChecked(user.isShowExchangeCardWechat());
        mQrCodeUrl = user.getWechatUrl();
        // With no saved URL, the image view keeps its layout default.
        if (!TextUtils.isEmpty(mQrCodeUrl)) {
            Glide.with(imgQrCode.getContext()).load(mQrCodeUrl).into(imgQrCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from this screen's own request that carries data is handled.
        if (requestCode != REQUEST_CODE_QRCODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the first picked item is used, and it must be an image.
        BaseMedia baseMedia = BoxingUtil.getResult(data).get(0);
        if (!(baseMedia instanceof ImageMedia)) {
            return;
        }
        String path = baseMedia.getPath();
        MLog.e("boxing:" + path);
        // The local path is uploaded, and the remote URL comes back through onUploadSuccess.
        mPresenter.uploadImage(path);
    }

    @Override
    public void onUploadStart() {
        // Reset to 0 so a second upload does not start from the last one's value.
        mProgressDialog.setProgress(0);
        mProgressDialog.show();
    }

    @Override
    public void onUploadProgress(int progress) {
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onUploadSuccess(String qrCodeUrl, String picFilePath) {
        mQrCodeUrl = qrCodeUrl;
        // The local file is shown instead of the new URL, so the image appears without being
        // downloaded again.
        Glide.with(imgQrCode.getContext()).load(new File(picFilePath)).into(imgQrCode);
    }

    @Override
    public void onUploadFinish() {
        mProgressDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        // The launching intent is reused as the result. extra_upload_img is true for any non-empty
        // URL, saved or just uploaded, so a screen opened with a saved image also reports true.
        Intent intent = getIntent();
        intent.putExtra("extra_wechat", etWechat.getText().toString());
        intent.putExtra("extra_upload_img", !TextUtils.isEmpty(mQrCodeUrl));
        setResult(RESULT_OK, intent);
        finish();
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
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
