/*
 * Contract for the hometown on the card: the presenter loads current values into the view, saves a
 * province and city pair through the model or clears the hometown, and the view learns of a
 * finished save through onSubmitSuccess.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardHometownContract {
    interface Model {
        void saveHometownInfo(Context context, String province, String city, HttpCallBack<ServiceEntities<Void>> callBack);

        void deleteHometownInfo(Context context, HttpCallBack<ServiceEntities<Void>> callBack);

    }

    interface View extends BaseView {
        void onSubmitSuccess();

        void initData(String city, String Province, String hometown);
    }

    interface Presenter {
        /**
         * Takes city before Province, while the model's saveHometownInfo takes province before
         * city, so the arguments must be reordered when passed on.
         */
        void submitHometownInfo(String city, String Province);

        void deleteHometownInfo();

        void initData();
    }

}
