/*
 * Declares the interfaces for two paged form lists, each with its own model method returning an
 * EntityPage of FormItem. The presenter methods take an int curPage and each view callback an int
 * tag, while the model methods take a page number; how these values correspond is left to the
 * implementations.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface FormListContract {

    interface View extends BaseView {

        void notifyList(int tag);

        void hasNextPage(int tag);

        void noNextPage(int tag);

        void hideListLoading(int tag);

    }

    interface Model {

        void getFormList(Context context, int page, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack);

        void getReceivedFormList(Context context, int page, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack);

    }

    interface Presenter {

        void refreshList(int curPage);

        void loadList(int curPage);

    }

}
