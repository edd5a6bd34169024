/*
 * Shows the outcome of a scan login or a region check. The starter passes a success flag and a
 * message; initView picks the success or failure icon from the flag and shows the message as
 * given. Back and complete both close the screen.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;

/**
 * 扫码登录 / 区域校验的结果: 成功或失败的图标和提示
 */
public class ScanLoginResultActivity extends BaseActivity {

    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_result)
    TextView tvResult;

    public static void start(Context context, boolean success, String message) {
        context.startActivity(new Intent(context, ScanLoginResultActivity.class)
                .putExtra("extra_type", success)
                .putExtra("extra_data", message));
    }

    /**
     * One handler serves both views, and AntiShake.check() drops repeated taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void back() {
        if (AntiShake.check()) {
            return;
        }
        finish();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // A missing flag reads as false, so the failure icon shows.
        boolean success = getIntent().getBooleanExtra("extra_type", false);
        imgResult.setImageResource(success ? R.drawable.ic_scan_result_success : R.drawable.ic_scan_result_fail);
        tvResult.setText(getIntent().getStringExtra("extra_data"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_login_result;
    }
}
