/*
 * Contract for phone settings on the card: the view is filled from UserInfo, and the presenter
 * submits the number to show plus two flags, for displaying it and for allowing calls, which the
 * model sends in one request.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardPhoneSetContract {
    interface Model {
        void phoneSetting(Context context, String showPhone, boolean displaySetting, boolean callSetting, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {
        void initData(UserInfo user);

        void onSuccess();
    }


    interface Presenter {
        /**
         * Arguments keep the same order as the model's phoneSetting, so they can be passed through
         * unchanged.
         */
        void submitPhoneSetting(String showPhone, boolean displaySetting, boolean callSetting);

        void initData();
    }

}
