/*
 * Runs the start screen that offers WeChat login, registration and a link to account login. An
 * optional message passed at launch is shown in a dialog. WeChat authorisation runs through
 * AccountStartPresenter. Once it succeeds, the same callback chain as the account login screen
 * applies: company list, then main screen, company chooser, join-company flow or user info
 * fill-in. A lazily built loading dialog is shared by all steps. Requests are cancelled in
 * onDestroy by the activity tag.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.AccountStartContract;
import cn.aldenix.platform.ui.presenter.AccountStartPresenter;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYWsUtil;

import com.afollestad.materialdialogs.MaterialDialog;

public class AccountStartActivity extends BaseMvpActivity<AccountStartPresenter> implements AccountStartContract.View {

    /**
     * Built on the first showLoading call and reused; it stays null before that.
     */
    MaterialDialog mLoadingDialog;


    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new AccountStartPresenter();
        mPresenter.attachView(this);

        // The message is present only when the screen was opened with start(Context, String).
        if (getIntent().hasExtra("extra_info")) {
            String extraInfo = getIntent().getStringExtra("extra_info");
            new MaterialDialog.Builder(mContext).content(extraInfo).positiveText("确定").show();
        }
    }


    @OnClick(R.id.iv_wx)
    public void wxLogin() {
        // The no-argument check throttles this button; the register and login buttons below pass
        // their view id to the check.
        if(AntiShake.check()){
            return;
        }
        // Starts WeChat authorisation; the result comes back through wxAuthSuccess or wxBindUser.
        mPresenter.wxAuthorization(this);
    }

    @OnClick({R.id.btn_register})
    public void onRegisterClick(View view) {
        if(AntiShake.check(view.getId())){
            return;
        }
        EnterPhoneActivity.start(this, false);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountStartActivity.class);
        context.startActivity(starter);
    }

    /**
     * The message is put under the "extra_info" key that initView reads to show the dialog.
     */
    public static void start(Context context, String info) {
        Intent starter = new Intent(context, AccountStartActivity.class);
        starter.putExtra("extra_info", info);
        context.startActivity(starter);
    }

    @Override
    public void wxAuthSuccess(String code, String result) {
        // The auth code and raw result go to the presenter, which then reports onLoginSuccess,
        // wxBindUser or onError.
        mPresenter.wxLogin(code, result);
    }

    @Override
    public void wxBindUser(String openId, String avatar, String name) {
        // The WeChat identity is handed to the phone entry screen so the account can be linked to
        // it.
        Bundle bundle = new Bundle();
        bundle.putString("openId", openId);
        bundle.putString("avatar", avatar);
        bundle.putString("name", name);
        EnterPhoneActivity.start(this, false, bundle);
    }

    @OnClick({R.id.btn_login})
    public void onLoginClick(View view) {
        if(AntiShake.check(view.getId())){
            return;
        }
        AccountLoginActivity.start(this);
    }
    
    @OnClick({R.id.tv_account_agreement})
    public void onAccountAgreementClick() {
        
    }
    
    @OnClick({R.id.tv_privacy_policy})
    public void onPrivatePolicyClick() {
        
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
        // An empty UserInfo is stored before the fill-in screen opens.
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
        // DKYWsUtil's shared instance is connected before the main screen opens.
        DKYWsUtil.getInstance().connect(this);
        MainActivity.start(this);
    }

    @Override
    public void onEmployeeApplyInfo(EmployeeApply employeeApply) {
        // With no pending application the join screen opens empty; otherwise it opens with that
        // company.
        if (employeeApply == null) {
            JoinCompanyActivity.start(this);
        } else {
            JoinCompanyActivity.start(this, employeeApply.getCompany());
        }
    }

    @Override
    public void showLoading() {
        // Non-cancellable; a dialog that was dismissed earlier is shown again rather than rebuilt.
        if (mLoadingDialog == null) {
            mLoadingDialog = new MaterialDialog.Builder(this).content(R.string.progress_please_wait).progress(true, 0).cancelable(false).show();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // This requires an earlier showLoading call, since that is the only place the dialog is
        // created.
        mLoadingDialog.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so that late callbacks don't touch a
        // destroyed screen.
        HttpUtil.cancelTag(getHttpTag());
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_start;
    }
}
