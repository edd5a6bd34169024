/*
 * Declares the interfaces for a paged FormItem list driven by a single getList call. The isRefresh
 * flag chooses between reloading and loading more, and the view only toggles load-more and redraws
 * the list.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface FormSelectionContract {

    interface View extends BaseView {

        void setLoadMoreEnable(boolean enable);

        void notifyList();

    }

    interface Model {

        void getFormList(Context context, int page, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack);

    }

    interface Presenter {

        void getList(boolean isRefresh);

    }

}
