/*
 * Declares the interfaces for editing one customer's tags: loading the whole tag library and the
 * customer's current tags, creating a custom tag, adding or removing tags in a working list and
 * saving that list. The view gets separate notifications for whole-list changes, a single library
 * item addressed by group and item index, an appended tag and a removed position.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerTag;
import cn.aldenix.platform.bean.CustomerTagGroup;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerCustomTagBody;
import cn.aldenix.platform.bean.body.CustomerTagBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerTagManagerContract {


	interface View extends BaseView{

		void tagNotify();

		void libraryTagNotify();

		void libraryTagNotifyItem(int groupIndex, int itemIndex);

		void tagNotifyAdd();

		void tagNotifyRemove(int position);

		void onSaveSuccess();

	}

	interface Model{

		void getCustomerAllTags(Context context, HttpCallBack<ServiceEntities<CustomerTagGroup>> callBack);

		/**
		 * customerId is a boxed Integer here and in Presenter.getTags and saveTag, so null can be
		 * passed, unlike the int ids of other contracts.
		 */
		void getCustomerCurrentTags(Context context, Integer customerId, HttpCallBack<ServiceEntities<CustomerTag>> callBack);

		/**
		 * Presenter.addCustomTag takes only the tag name, so the presenter builds the
		 * CustomerCustomTagBody; the created tag comes back as a CustomerTag.
		 */
		void addCustomerCustomTag(Context context, CustomerCustomTagBody customerCustomTagBody,
															HttpCallBack<ServiceEntities<CustomerTag>> callBack);


		void saveCustomerTags(Context context, CustomerTagBody customerTagBody,
													HttpCallBack<ServiceEntities<Void>> callBack);

	}

	interface Presenter{

		//获取所有客户标签
		void getTags(Integer customerId);

		//创建自定义标签
		void addCustomTag(String tagname);

		//标签列表添加标签
		void addTag(CustomerTag customerTag);

		//标签列表删除标签
		void deleteTag(int position);

		//保存标签
		void saveTag(Integer customerId);

	}

}
