/*
 * Declares the interfaces for fetching one customer's remark by int id. The presenter method drops
 * the Context and callback the model needs, and the view receives the remark as a bare
 * CustomerRemark rather than the ServiceEntities wrapper.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerRemarkContract {

	interface View extends BaseView{

		void onSuccess(CustomerRemark remark);

	}

	interface Model{

		void getCustomerRemark(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRemark>> callBack);

	}

	interface Presenter{

		void getCustomerRemark(int customerId);

	}

}
