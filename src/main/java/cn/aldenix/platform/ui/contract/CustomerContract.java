/*
 * Contract for a paged, filterable customer list. The Model takes a page number and size, an
 * invalid filter as a boxed Boolean that can be null, and a label String. The View is told the
 * total size, paging state, filter highlight, empty state and loading dialog.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerContract {

    interface Model {
        void getCustomerList(Context context, int pageNum, int pageSize, Boolean invalid, String label, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack);
    }

    interface View extends BaseView{
        void initCustomerSize(int size);
        void refreshCustomerList();
        void hasNextPage();
        void noNextPage();
        void setFilterSelected(boolean selected);
        void showEmptyTip();
        void hideEmptyTip();
        void showLoadingDialog();
        void hideLoadingDialog();
    }

    interface Presenter {
        void refreshCustomerList(boolean responseSize);
        void loadCustomerList();
    }

}
