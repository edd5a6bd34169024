/*
 * Declares the view, model and presenter interfaces for loading one customer record and saving
 * clue information for it. The model methods need an Android Context and an HttpCallBack, while
 * the matching presenter methods take neither, so a presenter implementation has to hold both
 * itself.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerClueBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerEditClueContract {

	interface View extends BaseView{

		/**
		 * Takes a bare CustomerRecord, whereas Model.getCustomerDetail delivers it wrapped in
		 * ServiceEntities.
		 */
		void onInitData(CustomerRecord customer);

		void onSuccess();

	}

	interface Model{

		void getCustomerDetail(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRecord>> callBack);

		void saveCustomerClueInfo(Context context, CustomerClueBody customerClueBody, HttpCallBack<ServiceEntities<Void>> callBack);

	}

	interface Presenter{

		void getCustomerDetail(int customerId);

		void saveCustomerClueInfo(CustomerClueBody customerClueBody);

	}

}
