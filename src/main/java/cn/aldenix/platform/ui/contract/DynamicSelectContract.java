/*
 * Declares the interfaces for a paged list of CompanyDynamic items shown for selection. The model
 * method has the same name and signature as in DynamicListContract; the presenter takes no page
 * number, so it tracks the next page itself.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface DynamicSelectContract {

    interface View extends BaseView{

        void refreshList();

        void showEmptyTip();

        void hideEmptyTip();

        void hasNextPage();

        void noNextPage();

    }

    interface Model{

        void getDynamicList(Context context, int page, HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>> callBack);

    }

    interface Presenter{

        void refreshList();

        void loadList();

    }
}
