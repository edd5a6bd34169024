/*
 * Collects an 11-digit phone number and asks the presenter to send a verification code to it,
 * titled as login, registration or account binding according to the intent extras. The field's
 * digit listener and the keyboard Done action apply the same length check before calling
 * sendPhoneCode. The presenter answers through the loading, error and onSuccess callbacks, and
 * onSuccess opens the code-entry screen, forwarding any "openId" extras.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.EnterPhoneContract;
import cn.aldenix.platform.ui.presenter.EnterPhonePresenter;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.view.SplitPhoneEditText;

import com.afollestad.materialdialogs.MaterialDialog;

public class EnterPhoneActivity extends BaseMvpActivity<EnterPhonePresenter> implements EnterPhoneContract.View {
    /**
     * When this extra is absent the flag reads false, so the screen opens in registration mode by
     * default.
     */
    private static final String EXTRA_ISLOGIN = "extra_islogin";
    @BindView(R.id.edit_phone)
    SplitPhoneEditText etPhone;
    @BindView(R.id.iv_hook)
    View ivHook;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_register)
    View vRegister;
    private MaterialDialog mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_phone;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new EnterPhonePresenter();
        mPresenter.attachView(this);
        setNoCheckRegionalControl(true);
        boolean isLogin = getIntent().getBooleanExtra(EXTRA_ISLOGIN, false);
        String title = getString(isLogin ? R.string.phone_code_login : R.string.new_user_register);

        // In registration mode an "openId" extra switches the title to account binding; in login
        // mode the extra does not change the title.
        if (!isLogin && getIntent().hasExtra("openId")) {
            title = getString(R.string.account_bind);
        }
        tvTitle.setText(title);

        // 登录页才显示注册入口
        vRegister.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        // Runs as the user types: exactly 11 digits sends the code at once, more than 11 shows a
        // format-error toast, and fewer than 11 does nothing yet.
        etPhone.setCurrentPhoneListener(phone -> {
            if (phone.length() == 11) {
                mPresenter.sendPhoneCode(phone);
            } else if (phone.length() > 11) {
                Toast.makeText(EnterPhoneActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            }
        });
        // Applies the same 11-digit rule when Done is pressed; returning false leaves the action
        // unconsumed, so the view's default handling still runs.
        etPhone.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                String phone = etPhone.getPhone();
                if (phone.length() == 11) {
                    mPresenter.sendPhoneCode(phone);
                } else if (phone.length() > 11) {
                    Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        });
        // Opening the keyboard is posted to the field with a 100 ms delay instead of running
        // inside initView.
        etPhone.postDelayed(() -> KeyboardTools.showSoftInput(mContext, etPhone), 100);
    }

    /**
     * Opens a new instance of this screen in registration mode on top of this one, which is not
     * finished.
     */
    @OnClick(R.id.tv_register)
    public void onRegisterClick() {
        start(EnterPhoneActivity.this, false);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    public static void start(Context context, boolean isLogin) {
        context.startActivity(new Intent(context, EnterPhoneActivity.class).putExtra(EXTRA_ISLOGIN, isLogin));

    }

    /**
     * putExtras runs after the flag is set, so an EXTRA_ISLOGIN key inside the bundle would
     * replace the isLogin argument.
     */
    public static void start(Context context, boolean isLogin, Bundle bundle) {
        context.startActivity(new Intent(context, EnterPhoneActivity.class).putExtra(EXTRA_ISLOGIN, isLogin)
                .putExtras(bundle));
    }

    /**
     * With "openId" present, all extras go to the next screen so the binding data travels along;
     * otherwise only the phone is passed.
     */
    @Override
    public void onSuccess(String phone) {
        if (getIntent().hasExtra("openId")) {
            PhoneCodeLoginActivity.start(EnterPhoneActivity.this, phone, getIntent().getExtras());
        } else {
            PhoneCodeLoginActivity.start(EnterPhoneActivity.this, phone);
        }
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    /**
     * The dialog is built and shown only on the first call, which is also the only time ivHook
     * becomes visible; later calls re-show it only if it was dismissed.
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.progress_please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
            ivHook.setVisibility(View.VISIBLE);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void onError(int errcode, String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
