/*
 * Declares the Model, View and Presenter interfaces for a customer detail screen: one record, its
 * interaction and form lists, and shield and transfer actions. Presenter methods take only ids and
 * flags and return void, so every result reaches the screen through a View method.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerInteraction;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface ClueDetailContract {

    interface Model {
        void getCustomerDetail(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRecord>> callBack);

        void shieldCustomer(Context context, ShieldCustomerBody body, HttpCallBack<ServiceEntities<Void>> callBack);

        /**
         * The interaction list pages by the String passed as after instead of a page number, and
         * its response is wrapped in Result rather than ServiceEntities.
         */
        void getCustomerInteractionList(Context context, Integer customerId, String after,
                                        HttpCallBack<Result<List<CustomerInteraction>>> callBack);

        /**
         * The form list pages by an int page number and arrives as an EntityPage inside
         * ServiceEntities.
         */
        void getCustomerFormList(Context context, Integer customerId, int pageNum,
                                 HttpCallBack<ServiceEntities<EntityPage<CustomerForm>>> callBack);

        void transferCustomer(Context context, int customerId, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {

        void onSuccess(CustomerRecord customerRecord);

        void onShieldSuccess(boolean shield);

        void onTransferCustomerSuccess();

        void notifyInteractionList();

        /**
         * Each list has its own notify, load-more switch and load-finish callback, so interaction
         * paging and form paging are tracked apart.
         */
        void setInteractionListLoadMoreEnable(boolean enable);

        void interactionListLoadFinish();

        void notifyFormList();

        void setFormListLoadMoreEnable(boolean enable);

        void formListLoadFinish();

    }

    interface Presenter {

        void getCustomerDetail(int customerId);

        void getInteractionList(Integer customerId);

        void shieldCustomer(int customerId, boolean shield);

        void getCustomerForm(Integer customerId);

        void transferCustomer(int customerId);

    }
}
