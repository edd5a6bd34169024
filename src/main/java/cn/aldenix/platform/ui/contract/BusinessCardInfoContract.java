/*
 * Contract for the card's basic info: the view is filled from Company and UserInfo, the presenter
 * receives edits as a BusinessCardInfo object, and the model saves them in one request.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.BusinessCardInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardInfoContract {
    interface Model {
        void saveInfo(Context context, String json, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {

        void onSuccess();

        void initData(Company company, UserInfo user);
    }

    interface Presenter {
        void initData();

        /**
         * The model's saveInfo takes a JSON string, so this object has to be serialized before
         * that call.
         */
        void saveInfo(BusinessCardInfo object);
    }

}
