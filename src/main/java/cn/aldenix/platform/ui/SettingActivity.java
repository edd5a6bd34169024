/*
 * Shows the user settings screen: WeChat bind state, logout, and links to the notice,
 * company-switch and about screens. Bind state starts from whether the cached user info has a
 * non-empty openid and is kept in isBindWx. After that it changes only through the presenter's
 * unbindSuccess and bindSuccess callbacks. Each of those calls refreshWxBindState so the label and
 * colour follow the flag. The presenter is created and attached in initView before any click
 * handler can use it. showLoading and hideLoading share one dialog that is created lazily.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.DKYUserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.SettingContract;
import cn.aldenix.platform.ui.presenter.SettingPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYDataUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 用户设置界面
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {


    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;
    /**
     * Mirrors whether the account is bound to WeChat; onBindWxClick uses it to choose between
     * unbinding and starting authorization.
     */
    private boolean isBindWx = false;
    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);
        // Bound means the stored openid is non-empty: null or "" gives false, any other text gives
        // true.
        isBindWx = !TextUtils.isEmpty(DKYDataUtil.getInstance().getUserInfo().getOpenid());
        refreshWxBindState();
    }

    /**
     * Bound shows the unbind text in the error colour, unbound shows the start-bind text in
     * primary blue; call it after every change to isBindWx.
     */
    private void refreshWxBindState() {
        if (isBindWx) {
            tvBindWx.setText(R.string.unbind);
            tvBindWx.setTextColor(getResources().getColor(R.color.error));
        } else {
            tvBindWx.setText(R.string.start_bind);
            tvBindWx.setTextColor(getResources().getColor(R.color.primary_blue));
        }
    }

    @OnClick(R.id.view_bind_wx)
    public void onBindWxClick(View view) {
        // Returns without acting when AntiShake.check is true for this view id; every click
        // handler below starts with the same guard.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (isBindWx) {
            // The openid to unbind is read from the cached user info at click time, not kept from
            // initView.
            DKYUserInfo userInfo = DKYDataUtil.getInstance().getUserInfo();
            mPresenter.unbindWx(userInfo.getOpenid());
        } else {
            mPresenter.wxAuthorization(this);
        }
    }


    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        finish();
    }

    @OnClick(R.id.text_logout)
    public void logout(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        new MaterialDialog.Builder(this)
                .content("退出后，将无法收到雷达提醒及客户消息通知")
                .positiveText("退出登录").negativeText("取消").positiveColorRes(android.R.color.holo_red_light).negativeColorRes(R.color.gray_99)
                .onPositive((dialog, which) -> {
                    UserUtil.getInstance().logout(mContext);
                    ViewTools.clearAllCache(mContext);
                }).show();
    }

    @OnClick(R.id.view_notice)
    public void onNoticeSettingClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        RadarSettingActivity.start(mContext);
    }

    @OnClick(R.id.view_change)
    public void onChangeCompanyClick(View view){
        if(AntiShake.check(view.getId())){
            return;
        }
        CompanySelectActivity.start(mContext);
    }

    @OnClick(R.id.view_about)
    public void onAboutClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        AboutActivity.start(mContext);
    }


    @Override
    public void unbindSuccess() {
        isBindWx = false;
        refreshWxBindState();
    }

    @Override
    public void bindSuccess(String openId) {
        // The openId argument is not stored here; only the flag and label change.
        isBindWx = true;
        refreshWxBindState();
    }

    @Override
    public void showLoading() {
        // One dialog is built on first use and reused; the isShowing check stops repeated calls
        // from showing it again.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        // Returns the activity itself as the presenter's request tag.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
