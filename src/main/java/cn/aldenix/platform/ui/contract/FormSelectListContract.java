/*
 * Declares the interfaces for one paged list of FormItem entries for selection. The model takes a
 * page number but refreshList and loadList take none, so the presenter tracks paging and reports
 * end-of-list through hasNextPage or noNextPage.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface FormSelectListContract {

    interface View extends BaseView {

        void notifyList();

        void hasNextPage();

        void noNextPage();

        void hideListLoading();

    }

    interface Model {

        void getFormList(Context context, int page, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack);

    }

    interface Presenter {

        void refreshList();

        void loadList();

    }

}
