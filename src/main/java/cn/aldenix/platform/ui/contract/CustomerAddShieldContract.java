/*
 * Contract for a paged customer list queried by a shielded flag, plus an action that changes one
 * customer's shield state. The Model's add call takes both the customer id and a
 * ShieldCustomerBody, and the View's success callback receives the flag together with the id.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerAddShieldContract {

    interface Model {
        void getCustomerList(Context context, boolean shielded, int pageNum, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack);
        void addShieldCustomer(Context context, int customerId, ShieldCustomerBody body, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        /**
         * Both notifyList and setLoadMoreEnable carry hasMore, and onLoadFinish carries the
         * load-more switch, so paging state travels with each callback.
         */
        void notifyList(boolean hasMore);
        void setLoadMoreEnable(boolean loadMoreEnable,boolean hasMore);
        void onLoadFinish(boolean loadMoreEnable);
        void onAddShieldSuccess(boolean shielded,int customerId);
    }

    interface Presenter {
        void loadCustomerList(boolean refresh, boolean shielded);
        void addShieldCustomer(boolean shielded, int customerId);
    }

}
