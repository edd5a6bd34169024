/*
 * Runs the login screen, with two swipeable tabs: account and password, and phone quick login.
 * Views pass input to AccountLoginPresenter, and the presenter answers through the contract
 * callbacks. Those callbacks form a chain: after login comes the company list. One company leads
 * to getAllInfo and then the main screen. Several companies open a chooser. None leads to a user
 * info check, which ends in either the join-company flow or the fill-in screen. A single loading
 * dialog is shared by all steps. Requests are tagged with the activity and cancelled in onDestroy.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.TabPage;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.adapter.TabViewPagerAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.AccountLoginContract;
import cn.aldenix.platform.ui.presenter.AccountLoginPresenter;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYWsUtil;
import cn.aldenix.platform.view.IconView;
import cn.aldenix.platform.view.SplitPhoneEditText;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class AccountLoginActivity extends BaseMvpActivity<AccountLoginPresenter> implements AccountLoginContract.View {

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountLoginActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Created on the first showLoading call and reused after that; it stays null until then.
     */
    MaterialDialog mLoadingDialog;

    @OnClick(R.id.iv_back)
    public void back() {
        if (AntiShake.check()){
            return;
        }
        finish();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter must exist and be attached before the tabs are built, because their
        // listeners call mPresenter.
        mPresenter = new AccountLoginPresenter();
        mPresenter.attachView(this);
        setNoCheckRegionalControl(true);
        List<TabPage> tabPageList = new ArrayList<>();
        // Pages are inflated without a parent because the pager adapter attaches them when it
        // shows them.
        View accountView = getLayoutInflater().inflate(R.layout.view_login_account, null);
        tabPageList.add(new TabPage("账号登录", accountView));

        View phoneView = getLayoutInflater().inflate(R.layout.view_login_phone, null);
        tabPageList.add(new TabPage("快捷登录", phoneView));
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(tabPageList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The input pages are wired only after inflation, since their widgets are found inside the
        // inflated views.
        initAccountLogin(accountView);
        initPhoneLogin(phoneView);
    }

    @Override
    public void wxAuthSuccess(String code, String result) {
        mPresenter.wxLogin(code, result);
    }

    @Override
    public void wxBindUser(String openId, String avatar, String name) {
        // Passes the WeChat identity to the phone entry screen so the new account can be linked to
        // it.
        Bundle bundle = new Bundle();
        bundle.putString("openId", openId);
        bundle.putString("avatar", avatar);
        bundle.putString("name", name);
        EnterPhoneActivity.start(this, false, bundle);
    }

    private void initPhoneLogin(View phoneView) {
        SplitPhoneEditText edittextPhone = phoneView.findViewById(R.id.edit_phone);
        View hasUserView = phoneView.findViewById(R.id.iv_hook);
        View tvRegister = phoneView.findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(v -> {
            EnterPhoneActivity.start(this, false);
        });
        // The phone field reports its current digits. At exactly 11 digits it requests a code and
        // shows the check mark. Above 11 it shows a format error, and below 11 it does nothing.
        // For example, typing the 11th digit sends the code.
        edittextPhone.setCurrentPhoneListener(currentPhone -> {
            int len = currentPhone.length();
            if (len == 11) {
                String phone = currentPhone;
                mPresenter.sendPhoneCode(phone);
                hasUserView.setVisibility(View.VISIBLE);
            } else if (len > 11) {
                Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
            }
        });
        // The keyboard's done action repeats the same 11-digit check, reading the digits through
        // getPhone.
        edittextPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String currentPhone = edittextPhone.getPhone();
                int len = currentPhone.length();
                if (len == 11) {
                    String phone = currentPhone;
                    mPresenter.sendPhoneCode(phone);
                    hasUserView.setVisibility(View.VISIBLE);
                } else if (len > 11) {
                    Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                }
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            return false;
        });

        // Showing the keyboard is posted 100 ms later rather than called right away during setup.
        edittextPhone.postDelayed(() -> KeyboardTools.showSoftInput(mContext, edittextPhone), 100);
    }

    private void initAccountLogin(View accountView) {
        EditText edittextAccount = accountView.findViewById(R.id.edit_account);
        EditText edittextPassword = accountView.findViewById(R.id.edit_password);
        IconView eyeView = accountView.findViewById(R.id.iv_pwd_eye);

        // The icon's text acts as its state. The closed-eye glyph means the password is masked, so
        // a tap reveals it and switches to the open icon, and any other text masks it again.
        eyeView.setOnClickListener(v -> {
            CharSequence text = eyeView.getText();
            if (text.equals(getString(R.string.icon_eye_close))) {
                edittextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                eyeView.setText(R.string.icon_eye_open);
            } else {
                edittextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                eyeView.setText(R.string.icon_eye_close);
            }
        });


        View tvRegister = accountView.findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(v -> {
            EnterPhoneActivity.start(this, false);
        });

        View btnRegister = accountView.findViewById(R.id.btn_register);
        // Despite its id, this button submits an account login with the raw field text; nothing is
        // validated here, so empty strings reach the presenter.
        btnRegister.setOnClickListener(v -> {
            String phone = edittextAccount.getText().toString();
            String pwd = edittextPassword.getText().toString();
            mPresenter.accountLogin(phone, pwd);
        });
        // Pressing done on the password field submits the same login as the button.
        edittextPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String phone = edittextAccount.getText().toString();
                String pwd = edittextPassword.getText().toString();
                mPresenter.accountLogin(phone, pwd);
            }
            return false;
        });
    }

    @Override
    public void onCodeSuccess(String phone) {
        PhoneCodeLoginActivity.start(this, phone);
    }

    @Override
    public void onLoginSuccess() {
        mPresenter.getCompanyList();
    }


    @Override
    public void hasUserInfo() {
        mPresenter.getEmployeeApplyInfo();
    }

    @Override
    public void noUserInfo() {
        UserInfo userInfo = new UserInfo();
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
        DKYWsUtil.getInstance().connect(this);
        MainActivity.start(this);
    }

    @Override
    public void onEmployeeApplyInfo(EmployeeApply employeeApply) {
        if (employeeApply == null) {
            JoinCompanyActivity.start(this);
        } else {
            JoinCompanyActivity.start(this, employeeApply.getCompany());
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this).content(R.string.progress_please_wait).progress(true, 0).cancelable(false).show();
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
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtil.cancelTag(getHttpTag());
    }

    @Override
    public Context getHttpTag() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_login;
    }
}
