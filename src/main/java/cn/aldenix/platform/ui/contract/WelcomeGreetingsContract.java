/*
 * The Model reads the greeting config and saves an on/off switch with reply text, and the save
 * callback carries a Result with no payload. The View's init receives the loaded config, and
 * onSuccess signals a save.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.WelcomeGreetings;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface WelcomeGreetingsContract {

    interface Model {

        void getWelcomeGreetingsConfig(Context context, HttpCallBack< Result< WelcomeGreetings> > callBack);

        void setWelcomeGreetings(Context context, boolean isSwitch, String automaticRepliesContext, HttpCallBack< Result<Void> > callBack);

    }

    interface Presenter {

        /**
         * This is the only Presenter method that returns a value directly, and the only one given
         * a Context by the caller.
         */
        String getDefaultWelcomeGreetings(Context context);

        void getWelcomeGreetingsConfig();


        void setWelcomeGreetings(boolean isSwitch, String automaticRepliesContext);
    }

    interface View extends BaseView {

        void onSuccess();

        void init(WelcomeGreetings config);
    }

}
