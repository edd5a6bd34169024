/*
 * Sends two radar notification settings to the server: push mode and the daily switch. Each
 * request shows loading around the call and reports success or the error back to the view. Both
 * return early when no view is attached.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.MutedTimeMode;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.RadarSettingContract;
import cn.aldenix.platform.ui.model.RadarSettingModel;

public class RadarSettingPresenter extends BasePresenter<RadarSettingContract.View> implements RadarSettingContract.Presenter {

    private RadarSettingContract.Model model = new RadarSettingModel();

    /**
     * For mode 3, the code of mutedTimeMode is sent as startTime. Other modes send 0 and never
     * read mutedTimeMode, so it may be null there, though it is still passed back to the view.
     */
    @Override
    public void setPushMode(final int mode, final MutedTimeMode mutedTimeMode) {
        if (!isViewAttached())
            return;
        // 仅模式 3 需要免打扰时段
        int startTime = 0;
        if (mode == 3) {
            startTime = mutedTimeMode.getCode();
        }
        model.setPushMode(mView.getHttpTag(), mode, startTime, new HttpCallBack<Result>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(Result result) {
                // Any response reaching onSuccess is reported as applied; the Result contents are
                // not checked.
                mView.onSetModeSuccess(mode, mutedTimeMode);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    /**
     * Sends the new switch state; the view is told only that it succeeded, so it must keep track
     * of the value it requested.
     */
    @Override
    public void setDailySwitch(boolean isSwitch) {
        if (!isViewAttached())
            return;
        model.setDailySwitch(mView.getHttpTag(), isSwitch, new HttpCallBack<Result>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(Result result) {
                mView.onDailySwitchSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

}
