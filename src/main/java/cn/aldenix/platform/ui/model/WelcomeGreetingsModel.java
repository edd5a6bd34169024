/*
 * Reads and saves the signed-in user's welcome greeting settings, sending the user id as a string
 * and passing the caller's callback straight to ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.WelcomeGreetings;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.WelcomeGreetingsContract;

public class WelcomeGreetingsModel implements WelcomeGreetingsContract.Model {
    @Override
    public void getWelcomeGreetingsConfig(Context context, HttpCallBack<Result<WelcomeGreetings>> httpCallBack) {
        String userId = String.valueOf(UserUtil.getInstance().getUserInfo().getId());
        ApiService.getWelcomeGreetings(context, userId, httpCallBack);
    }

    @Override
    public void setWelcomeGreetings(Context context, boolean isOpen, String greetings, HttpCallBack<Result<Void>> httpCallBack) {
        String userId = String.valueOf(UserUtil.getInstance().getUserInfo().getId());
        // ApiService takes the greeting text before the on/off flag, the reverse of this method's
        // parameter order.
        ApiService.editWelcomeGreetings(context, userId, greetings, isOpen, httpCallBack);
    }
}
