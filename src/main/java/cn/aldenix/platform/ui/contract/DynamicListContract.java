/*
 * Declares the interfaces for a paged feed of CompanyDynamic items that can also be shared.
 * Model.getDynamicList needs an explicit page number while Presenter.refreshList and loadList take
 * none, so the presenter tracks the current page.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface DynamicListContract {

    interface View extends BaseView{

        void refreshList();

        void showEmptyTip();

        void hideEmptyTip();

        void hasNextPage();

        void noNextPage();

    }

    interface Model{

        void getDynamicList(Context context, int page, HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>> callBack);

        /**
         * Reports only through its callback; the view has no share-specific callback.
         */
        void shareDynamic(Context context, Integer dynamicId, HttpCallBack<ServiceEntities<Void>> callBack);

    }

    interface Presenter{

        void refreshList();

        void loadList();

        void shareDynamic(Integer dynamicId);

    }
}
