/*
 * Declares the interfaces for a paged customer search whose results arrive as a SlicePage of
 * CustomerRecord. The view exposes no list setter, only a change notification, next-page state and
 * an empty-tip toggle.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerSearchContract {

	interface View extends BaseView{

		void notifyDataSetChange();

		void hasNextPage();

		void noNextPage();

		void setEmptyTipVisible(boolean b);

	}

	interface Model{

		/**
		 * The int tag has no presenter counterpart, and loadNextPage takes no search text, so the
		 * presenter must keep both for later pages.
		 */
		void searchCustomer(Context context, String searchText, int tag, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack);

	}

	interface Presenter{

		void searchCustomer(String searchText);

		void loadNextPage();

	}

}
