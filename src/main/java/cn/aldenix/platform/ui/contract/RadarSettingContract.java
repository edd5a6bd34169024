/*
 * The Model's setPushMode takes an int muteStatus while the Presenter takes a MutedTimeMode, so an
 * implementation has to turn the mode into that int. On success the View gets back the same type
 * and mode.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.MutedTimeMode;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface RadarSettingContract {

    interface Model {

        void setPushMode(Context context, int type, int muteStatus, HttpCallBack<Result> callBack);

        void setDailySwitch(Context context, boolean enable, HttpCallBack<Result> callBack);
    }

    interface Presenter {

        void setPushMode(int type, MutedTimeMode mode);

        void setDailySwitch(boolean enable);
    }

    interface View extends BaseView {
        void onSetModeSuccess(int type, MutedTimeMode mode);

        void onDailySwitchSuccess();
    }
}
