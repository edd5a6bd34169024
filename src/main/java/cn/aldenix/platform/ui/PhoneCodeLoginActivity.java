/*
 * Screen where a user enters the six-character code sent to a phone number and is then routed
 * onward after login. Reaching six characters, or pressing Done on a six-character code not yet
 * submitted, passes phone and code to the presenter's login. Results come back through the
 * contract callbacks below, each of which either asks the presenter for the next step or opens the
 * next screen. A one-minute countdown on the resend label restarts whenever a code is sent again,
 * and both the timer and requests under this activity's HTTP tag are cancelled on destroy.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.PhoneCodeLoginContract;
import cn.aldenix.platform.ui.presenter.PhoneCodeLoginPresenter;
import cn.aldenix.platform.utils.CountDownTimerUtils;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.utils.dky.DKYWsUtil;
import cn.aldenix.platform.view.RxDialogLoading;

public class PhoneCodeLoginActivity extends BaseMvpActivity<PhoneCodeLoginPresenter> implements PhoneCodeLoginContract.View {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.edit_code)
    EditText etCode;
    private String phone;
    private RxDialogLoading mLoadingDialog;
    private CountDownTimerUtils mTimerUtils;
    /**
     * Last code handed to login; it lets the Done key skip a repeat, and onError clears it so the
     * same code can be retried.
     */
    private String mLoginCode;

    /**
     * Carries only the phone, so onLoginSuccess takes the getCompanyList path.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, PhoneCodeLoginActivity.class).putExtra("extra_phone", phone);
        context.startActivity(intent);
    }

    /**
     * Bundle extras are copied onto the intent; an openId among them switches login success to
     * wxBindUser and supplies avatar and name to noUserInfo.
     */
    public static void start(Context context, String phone, Bundle bundle) {
        Intent intent = new Intent(context, PhoneCodeLoginActivity.class).putExtra("extra_phone", phone).putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new PhoneCodeLoginPresenter();
        mPresenter.attachView(this);
        setNoCheckRegionalControl(true);


        phone = getIntent().getStringExtra("extra_phone");
        String tip = "我们向" + phone + "发送了一个验证码，请在下方输入。";
        tvTip.setText(tip);

        // The countdown starts immediately because the tip already tells the user a code was sent
        // to this number.
        startCountDownText();

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                String code = charSequence.toString();
                // Fires each time the text reaches exactly six characters: typing 12345 then 6
                // submits 123456, and deleting one character and typing another submits again.
                if (code.length() == 6) {
                    mLoginCode = code;
                    mPresenter.login(phone, code);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String code = etCode.getText().toString();
                // The Done key skips a six-character code the watcher already sent.
                if (code.length() == 6 && !code.equals(mLoginCode)) {
                    mLoginCode = code;
                    mPresenter.login(phone, code);
                }
            }
            // Returning false leaves the default Done handling to the framework.
            return false;
        });

        // Requests the keyboard 100 ms later so the field is already shown when the request
        // arrives.
        etCode.postDelayed(() -> {
            KeyboardTools.showSoftInput(mContext, etCode);
        }, 100);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_send_code)
    public void resendPhoneCode() {
        mPresenter.sendPhoneCode(phone);
    }

    private void startCountDownText() {
        // Cancelling first keeps a resend from leaving two timers writing to the same label.
        if (mTimerUtils != null) {
            mTimerUtils.cancel();
        }
        // Counts down for 60000 ms in 1000 ms steps, so the label updates once a second for sixty
        // seconds before showing the final text.
        mTimerUtils = new CountDownTimerUtils(tvSendCode, 60000, 1000, "秒后重新获取", "重新获取");
        mTimerUtils.start();
    }


    @Override
    public void onCodeSuccess() {
        startCountDownText();
    }

    @Override
    public void onCodeError(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoginSuccess() {
        // The openId extra exists only when the bundle variant of start supplied it, and it
        // chooses between wxBindUser and loading the company list.
        if (getIntent().hasExtra("openId")) {
            mPresenter.wxBindUser(getIntent().getStringExtra("openId"));
        } else {
            mPresenter.getCompanyList();
        }
    }

    @Override
    public void hasUserInfo() {
        mPresenter.getEmployeeApplyInfo();
    }

    @Override
    public void noUserInfo() {
        // Saves a fresh profile holding just the phone, plus avatar and name when an openId came
        // in, before opening the fill-in screen.
        UserInfo userInfo = new UserInfo();
        userInfo.setWechatPhone(phone);
        if (getIntent().hasExtra("openId")) {
            String avatar = getIntent().getStringExtra("avatar");
            String nickName = getIntent().getStringExtra("name");
            userInfo.setAvatar(avatar);
            userInfo.setName(nickName);
        }
        UserUtil.getInstance().saveUserInfo(userInfo);

        FillInUserInfoActivity.start(this);
    }

    @Override
    public void onCompanyMult() {
        LoginCompanyListActivity.start(this);
    }

    @Override
    public void onCompanySign() {
        mPresenter.getAllInfo();
    }

    @Override
    public void lackCompany() {
        mPresenter.hasUserInfo();
    }

    @Override
    public void onCardAllInfoSuccess() {
        // The DKYWsUtil connection is opened before the main screen starts.
        DKYWsUtil.getInstance().connect(this);
        MainActivity.start(this);
    }

    @Override
    public void onEmployeeApplyInfo(EmployeeApply employeeApply) {
        // A null apply record opens the join screen with no company; otherwise it opens with that
        // record's company.
        if (employeeApply == null) {
            JoinCompanyActivity.start(this);
        } else {
            JoinCompanyActivity.start(this, employeeApply.getCompany());
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and the isShowing check keeps repeated calls from
        // showing it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new RxDialogLoading(mContext);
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
    public void onError(int code, String msg) {
        // A 400 code replaces the server text with a fixed wrong-code message.
        if (code == 400) {
            msg = "验证码有误";
        }
        // Clearing mLoginCode lets Done resubmit the same six characters after a failure.
        mLoginCode = null;
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerUtils != null) {
            mTimerUtils.cancel();
        }
        // Cancels requests filed under getHttpTag(), which returns this activity, so pending calls
        // for this screen stop with it.
        HttpUtil.cancelTag(getHttpTag());
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_login;
    }
}
