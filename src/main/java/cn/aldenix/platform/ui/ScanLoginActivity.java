/*
 * Confirms or rejects a login request identified by a uuid from the launching intent. initView
 * asks the presenter for the request info, and the presenter calls initTime to start a countdown.
 * The user's choice goes to scanLogin with "1" to confirm or "2" to cancel. Success, failure and
 * countdown expiry each open the result screen and finish this one.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.ScanLoginContract;
import cn.aldenix.platform.ui.presenter.ScanLoginPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

public class ScanLoginActivity extends BaseMvpActivity<ScanLoginPresenter> implements ScanLoginContract.View {

    @BindView(R.id.tv_time)
    TextView tvTime;

    private RxDialogLoading mLoading;
    private CountDownTimer mTimer;
    private String mUuid;

    public static void start(Context context, String uuid) {
        context.startActivity(new Intent(context, ScanLoginActivity.class)
                .putExtra("extra_data", uuid));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        if (AntiShake.check()) {
            return;
        }
        onBackPressed();
    }

    @OnClick(R.id.tv_login)
    public void login() {
        if (AntiShake.check()) {
            return;
        }
        // "1" confirms the login; cancle below sends "2" through the same call.
        mPresenter.scanLogin("1");
    }

    @OnClick(R.id.tv_cancle)
    public void cancle() {
        if (AntiShake.check()) {
            return;
        }
        mPresenter.scanLogin("2");
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new ScanLoginPresenter();
        mPresenter.attachView(this);
        mUuid = getIntent().getStringExtra("extra_data");
        mPresenter.getUUIDInfo(mUuid);
    }

    @Override
    public void initTime(int seconds) {
        // The timer runs for seconds times 1000 ms and ticks every second. The remaining
        // milliseconds use integer division, so 59400 shows as 59s.
        mTimer = new CountDownTimer(1000 * seconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("剩余操作时间" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Expiry is handled like an error result, so the result screen opens showing
                // failure.
                throwErrorResult("二维码已失效");
            }
        }.start();
    }

    @Override
    public void loginSuccess() {
        ScanLoginResultActivity.start(mContext, true, "授权登录成功");
        finish();
    }

    @Override
    public void throwErrorResult(String message) {
        ScanLoginResultActivity.start(mContext, false, message);
        finish();
    }

    @Override
    public void showLoading() {
        if (mLoading == null)
            mLoading = new RxDialogLoading(this);
        // Checked so a second showLoading while the dialog is already up does not show it again.
        if (!mLoading.isShowing())
            mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null)
            mLoading.dismiss();
    }

    @Override
    public void onError(int code, String errMsg) {
        ToastUtil.getInstance().show(mContext, errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so onFinish cannot fire after the screen is gone and open a late result
        // screen.
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_login;
    }
}
