/*
 * Declares the interfaces for sending a phone code to a number. The model answers with an empty
 * ServiceEntities, and View.onSuccess takes the phone number as a String.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface EnterPhoneContract {

	interface View extends BaseView{

		void onSuccess(String PhoneNumber);

	}

	interface Model{

		void sendPhoneCode(Context context,String phone, HttpCallBack<ServiceEntities<Void>> callBack);

	}

	interface Presenter{

		void sendPhoneCode(String phone);

	}

}
