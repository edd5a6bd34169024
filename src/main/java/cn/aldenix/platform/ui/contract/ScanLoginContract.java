/*
 * Pairs a presenter that acts on a scanned uuid with a View told of login success, a time value or
 * an error message.
 */
package cn.aldenix.platform.ui.contract;

import cn.aldenix.platform.ui.base.BaseView;

public interface ScanLoginContract {

    interface View extends BaseView {

        void loginSuccess();

        void initTime(int time);

        void throwErrorResult(String errorMessage);
    }

    interface Presenter {

        void getUUIDInfo(String uuid);

        void scanLogin(String uuid);
    }

}
