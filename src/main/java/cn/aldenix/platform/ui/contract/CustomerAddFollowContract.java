/*
 * Contract for adding a follow-up record for a customer. The Presenter takes the follow-up as a
 * String while the Model takes a CustomerFollowBody, so the String has to be turned into that body
 * between the two.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerFollowBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerAddFollowContract {
    interface Model {
        void addCustomerFollow(Context context, CustomerFollowBody body, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        void onSuccess();
    }

    interface Presenter {
        void addCustomerFollow(String body);
    }

}
