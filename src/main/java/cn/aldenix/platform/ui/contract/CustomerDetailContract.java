/*
 * Declares the Model, View and Presenter interfaces for a full customer detail screen: the record
 * itself, a shield action, and five related data sets covering interactions, forms, orders,
 * follow-ups and tags. Presenter methods take only the customer id or a flag and return void, so
 * each result reaches the screen through a View method.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerFollow;
import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerInteraction;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerTag;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.Order;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface CustomerDetailContract {

    interface Model {
        void getCustomerDetail(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRecord>> callBack);

        void shieldCustomer(Context context, ShieldCustomerBody body, HttpCallBack<ServiceEntities<Void>> callBack);

        /**
         * Interactions page by the String passed as after rather than a page number, and they
         * arrive wrapped in Result instead of ServiceEntities.
         */
        void getCustomerInteractionList(Context context, Integer customerId, String after,
                                        HttpCallBack<Result<List<CustomerInteraction>>> callBack);

        void getCustomerFormList(Context context, Integer customerId, int pageNum,
                                 HttpCallBack<ServiceEntities<EntityPage<CustomerForm>>> callBack);

        /**
         * Orders page by an int page number into an EntityPage, the same way forms do.
         */
        void getCustomerOrderList(Context context, Integer customerId, int pageNum, HttpCallBack<ServiceEntities<EntityPage<Order>>> callBack);

        /**
         * Follow-ups are the only list here whose page size is passed in, and they come back as a
         * SlicePage instead of an EntityPage.
         */
        void getCustomerFollow(Context context, int customerId, int pageNum, int pageSize, HttpCallBack<ServiceEntities<SlicePage<CustomerFollow>>> callBack);

        /**
         * Tags take no page at all, and the View has only notifyTagsList for them, with no
         * load-more or load-finish callback.
         */
        void getCustomerCurrentTags(Context context, Integer customerId, HttpCallBack<ServiceEntities<CustomerTag>> callBack);
    }

    interface View extends BaseView {

        void onSuccess(CustomerRecord customerRecord);

        void onShieldSuccess(boolean shield);

        void notifyInteractionList();

        void setInteractionListLoadMoreEnable(boolean enable);

        void interactionListLoadFinish();

        void notifyFormList();

        void setFormListLoadMoreEnable(boolean enable);

        void formListLoadFinish();

        void notifyOrderList();

        void setOrderListLoadMoreEnable(boolean enable);

        void orderListLoadFinish();

        void notifyFollowList();

        void setFollowListLoadMoreEnable(boolean enable);

        void followListLoadFinish();

        void notifyTagsList();

    }

    interface Presenter {

        void getCustomerDetail(int customerId);

        void getInteractionList(Integer customerId);

        void shieldCustomer(int customerId, boolean invalid);

        void getCustomerForm(Integer customerId);

        void getCustomerOrder(Integer customerId);

        void getCustomerFollow(int customerId);

        void getCustomerTags(Integer customerId);
    }
}
