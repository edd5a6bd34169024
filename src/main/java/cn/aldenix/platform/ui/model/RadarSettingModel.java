/*
 * Sends the signed-in user's radar push settings to the server: each method reads the user id from
 * UserUtil, passes it to ApiService with the caller's arguments, and hands the caller's callback
 * through unchanged.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.RadarSettingContract;

public class RadarSettingModel implements RadarSettingContract.Model {
    @Override
    public void setPushMode(Context context, int country, int cityId, HttpCallBack<Result> httpCallBack) {
        Long userId = UserUtil.getInstance().getUserInfo().getId();
        ApiService.setPushPattern(context, userId, country, cityId, httpCallBack);
    }

    /**
     * The same call both turns the daily recommendation on and off, since isOpen is forwarded
     * exactly as given.
     */
    @Override
    public void setDailySwitch(Context context, boolean isOpen, HttpCallBack<Result> httpCallBack) {
        Long userId = UserUtil.getInstance().getUserInfo().getId();
        ApiService.setStatusOfReceiveDailyRecommendation(context, userId, isOpen, httpCallBack);
    }
}
