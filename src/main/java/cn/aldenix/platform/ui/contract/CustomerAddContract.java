/*
 * Contract for adding a customer from a CustomerBody. The reply is a raw fastjson JSONObject
 * instead of a typed bean. Besides plain success, the View has onEditCustomer, which takes a phone
 * String and an Integer id.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import com.alibaba.fastjson.JSONObject;

public interface CustomerAddContract {

    interface Model {
        void addCustomer(Context context, CustomerBody body, HttpCallBack<ServiceEntities<JSONObject>> callBack);
    }

    interface View extends BaseView{
        void onSuccess();
        void onEditCustomer(String phone, Integer id);
    }

    interface Presenter {
        void addCustomer(CustomerBody body);
    }

}
