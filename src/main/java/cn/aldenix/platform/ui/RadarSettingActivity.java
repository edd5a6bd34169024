/*
 * Lets the user pick a push mode (1, 2 or 3, where 3 is muted for a chosen time span), toggle a
 * daily switch and open the block list. Mode clicks ask the presenter to set a mode; on success
 * notifyView redraws the three options and the choice is stored through UserUtil. onResume redraws
 * from the stored pattern and expiry code, so the screen follows what was last saved. The muted
 * option opens a dialog whose choice either sets mode 3 with a time span or, on close, restores an
 * earlier mode.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MutedTimeMode;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.RadarSettingContract;
import cn.aldenix.platform.ui.presenter.RadarSettingPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.MutedModeTimeDialog;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;

public class RadarSettingActivity extends BaseMvpActivity<RadarSettingPresenter> implements RadarSettingContract.View {

    @BindView(R.id.img_common_select)
    View imgCommonSel;

    @BindView(R.id.img_smart_select)
    View imgSmartSel;

    @BindView(R.id.img_muted_select)
    View imgMutedSel;

    @BindView(R.id.tv_common)
    TextView tvCommon;

    @BindView(R.id.tv_smart)
    TextView tvSmart;

    @BindView(R.id.tv_muted)
    TextView tvMuted;

    @BindView(R.id.switch_daily)
    Switch dailySwitch;

    private MutedModeTimeDialog mMutedDialog;
    private RxDialogLoading mLoading;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RadarSettingActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.view_shield)
    public void shieldManage() {
        // A true result from AntiShake.check drops the click, which guards each handler against
        // rapid repeat taps.
        if (AntiShake.check()) {
            return;
        }

        CustomerShieldManageActivity.start(this);

    }

    @OnClick({R.id.view_common, R.id.view_smart, R.id.view_muted})
    public void onModeSelect(View view) {
        if (AntiShake.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_common:
                // Picking common or smart also sends CLOSE as the muted time.
                mPresenter.setPushMode(1, MutedTimeMode.CLOSE);
                break;
            case R.id.view_smart:
                mPresenter.setPushMode(2, MutedTimeMode.CLOSE);
                break;
            case R.id.view_muted:
                // The muted option does not call the presenter directly; the dialog listener set
                // in initView does that once a span is chosen. initView must therefore have run
                // first.
                mMutedDialog.show();
                break;
        }
    }

    @OnClick(R.id.img_smart_tip)
    public void onTipClick() {
        if (AntiShake.check()) {
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title("智能推送消息说明")
                .content(R.string.smart_push_explain)
                .positiveText("我知道了")
                .show();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new RadarSettingPresenter();
        mPresenter.attachView(this);
        mMutedDialog = new MutedModeTimeDialog(mContext);
        mMutedDialog.setMutedModeTimeListener(mode -> {
            if (mode == MutedTimeMode.CLOSE) {
                // Closing the muted mode falls back to the last stored pattern, and a stored 3
                // becomes 1. For example, a lastMode of 3 sends setPushMode(1, CLOSE) instead of
                // muting again.
                int lastMode = UserUtil.getInstance().getLastPushPattern(mContext);
                if(lastMode == 3){
                    lastMode = 1;
                }
                mPresenter.setPushMode(lastMode,MutedTimeMode.CLOSE);
            } else {
                mPresenter.setPushMode(3, mode);
            }
        });


        // The stored value is applied before the listener is attached, so setting the initial
        // state sends no request.
        dailySwitch.setChecked(UserUtil.getInstance().getDailySwitch(mContext));
        dailySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.setDailySwitch(isChecked));

    }

    @Override
    public void onResume() {
        super.onResume();
        notifyView(UserUtil.getInstance().getCurrentPushPattern(mContext)
                , MutedTimeMode.getEnum(UserUtil.getInstance().getExpireCode(mContext)));
    }

    private void notifyView(int pushMode, MutedTimeMode mTimeMode) {
        // The old selection is read before the reset below. The muted label then loses its time
        // suffix only when muted was shown and the new mode is not 3.
        boolean isMutedSelecting = imgMutedSel.getVisibility() == View.VISIBLE;
        if (isMutedSelecting && pushMode != 3) {
            tvMuted.setText(R.string.muted_mode);
        }

        // All three options are reset to hidden and black, then only the matching one is marked; a
        // mode outside 1 to 3 leaves none marked.
        imgCommonSel.setVisibility(View.GONE);
        imgSmartSel.setVisibility(View.GONE);
        imgMutedSel.setVisibility(View.GONE);

        tvCommon.setTextColor(getResources().getColor(R.color.black));
        tvSmart.setTextColor(getResources().getColor(R.color.black));
        tvMuted.setTextColor(getResources().getColor(R.color.black));
        switch (pushMode) {
            case 1:
                imgCommonSel.setVisibility(View.VISIBLE);
                tvCommon.setTextColor(getResources().getColor(R.color.main_blue));
                // Modes 1 and 2 are saved here. Mode 3 is saved in onSetModeSuccess through
                // setMutedPushPattern, with its code and expiry seconds.
                UserUtil.getInstance().setCurrentPushPattern(mContext, 1);
                break;
            case 2:
                imgSmartSel.setVisibility(View.VISIBLE);
                tvSmart.setTextColor(getResources().getColor(R.color.main_blue));
                UserUtil.getInstance().setCurrentPushPattern(mContext, 2);
                break;
            case 3:
                imgMutedSel.setVisibility(View.VISIBLE);
                // The label becomes the muted_mode string followed by the time mode's text in
                // parentheses. The check at the top restores the plain label when another mode is
                // chosen later.
                String nameStr = getString(R.string.muted_mode) + "(" + mTimeMode.getText() + ")";
                tvMuted.setText(nameStr);
                tvMuted.setTextColor(getResources().getColor(R.color.main_blue));
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes the muted dialog if it is open, and leaves the screen only on a later
        // press.
        if (mMutedDialog != null && mMutedDialog.isShowing()) {
            mMutedDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSetModeSuccess(int pushMode, MutedTimeMode mTimeMode) {
        notifyView(pushMode, mTimeMode);
        if (pushMode == 3) {
            UserUtil.getInstance().setMutedPushPattern(mContext, mTimeMode.getCode(),mTimeMode.getExpireTimeInSecond());
        }
    }

    @Override
    public void onDailySwitchSuccess() {
    }

    @Override
    public void showLoading() {
        if (mLoading == null)
            mLoading = new RxDialogLoading(mContext);
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Guarded because hideLoading can run before any showLoading has created the dialog.
        if (mLoading == null)
            return;
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String errMsg) {
        ToastUtil.getInstance().show(mContext, errMsg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_radar_setting;
    }

}
