/*
 * Declares the interfaces for a chat conversation list that loads from local storage and from the
 * server and opens a chat from a stored IMChatRecordEntity. Ids here are Strings, unlike the int
 * ids of the customer contracts.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ChatContract;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.db.entities.IMChatRecordEntity;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface MessageListContract {

	interface View extends BaseView {

		void setUnReadCount(int unReadCount);

		void notifyList();

		void finishRefresh();

	}

	interface Model {

		/**
		 * Answers with a Result wrapping a List of ChatContract, not a ServiceEntities.
		 */
		void getChatList(Context context, String customerId, HttpCallBack<Result<List<ChatContract>>> callBack);

		void getCustomerDetail(Context context, String customerId, String companyId, HttpCallBack<ServiceEntities<CustomerRecord>> callBack);

	}

	interface Presenter {

		void loadLocalMessageList();

		void loadMessageList();

		/**
		 * The only presenter method in this contract that takes a Context.
		 */
		void openIMChat(IMChatRecordEntity entity, Context context);

	}
}
