/*
 * Edits the card's phone number and two switches that control when it is shown. The screen is
 * opened for a result, and the presenter fills the form from UserInfo through initData. The define
 * button sends the phone and both switch states to the presenter. On success the screen returns
 * the typed phone as "extra_phone" with RESULT_OK, which the card info screen reads under its
 * request code.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardPhoneSetContract;
import cn.aldenix.platform.ui.presenter.BusinessCardPhoneSetPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

public class BusinessCardPhoneSetActivity extends BaseMvpActivity<BusinessCardPhoneSetPresenter> implements BusinessCardPhoneSetContract.View {
    @BindView(R.id.tv_wechat_phone)
    TextView tvWechatPhone;
    @BindView(R.id.edit_card_phone)
    EditText etPhone;
    @BindView(R.id.switch_show)
    Switch showSwitch;
    @BindView(R.id.switch_limit)
    Switch showLimitSwitch;

    private RxDialogLoading mLoading;

    /**
     * Takes an Activity rather than a plain Context, because startActivityForResult is needed to
     * deliver the phone back.
     */
    public static void start(Activity context, int requestCode) {

        Intent starter = new Intent(context, BusinessCardPhoneSetActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_define)
    public void submitPhoneSetting(View view) {

        // When AntiShake.check reports this view id, the click is dropped and nothing is sent.
        if (AntiShake.check(view.getId())) {
            return;
        }

        String phone = etPhone.getText().toString();
        boolean checked = showSwitch.isChecked();
        boolean checked2 = showLimitSwitch.isChecked();
        // The arguments are ordered as phone, the show switch, then the limit switch.
        mPresenter.submitPhoneSetting(phone,checked,checked2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_phone;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardPhoneSetPresenter();
        mPresenter.attachView(this);

        mPresenter.initData();
    }

    @Override
    public void onSuccess() {

        // The phone is read from the field again when the presenter reports success, not carried
        // over from the submit.
        String phone = etPhone.getText().toString();
        // The intent that launched this screen is reused as the result intent.
        Intent intent = getIntent();
        intent.putExtra("extra_phone",phone);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void initData(UserInfo info) {

        // The WeChat phone is only displayed here and is not part of what gets submitted.
        tvWechatPhone.setText(info.getWechatPhone());
        etPhone.setText(info.getCardPhone());
        showSwitch.setChecked(info.isShowCardPhone());
        showLimitSwitch.setChecked(info.isShowExchangeCardPhone());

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
