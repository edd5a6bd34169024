/*
 * The Presenter starts wx authorization from an Activity and unbinds by openId. The View learns
 * the bound nickname or that unbinding succeeded.
 */
package cn.aldenix.platform.ui.contract;

import android.app.Activity;

import cn.aldenix.platform.ui.base.BaseView;

public interface SettingContract {

    interface Presenter {

        void wxAuthorization(Activity activity);
        void unbindWx(String openId);
    }

    interface View extends BaseView {

        void bindSuccess(String nickname);

        void unbindSuccess();
    }
}
