/*
 * Contract for a paged brochure list: the model fetches one SlicePage of Brochure items per page
 * number, and the view offers notifyList and setLoadMoreEnable for redrawing and for turning
 * further loading on or off.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BrochureSelectionContract {
	interface Model {
         /**
          * page is passed straight to the request; the result is a single slice, not the whole
          * list.
          */
         void getBrochureList(Context context, int page, HttpCallBack<ServiceEntities<SlicePage<Brochure>>> callBack);
	}

	interface View extends BaseView {

		void notifyList();

		void setLoadMoreEnable(boolean enable);
	}

	interface Presenter {
		/**
		 * 获取小册子列表
		 */
		void getList(boolean isReflesh);

	}
}
