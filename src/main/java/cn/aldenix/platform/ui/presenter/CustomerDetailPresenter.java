/*
 * Drives a customer detail screen: it fetches the customer record, toggles its shield flag, loads
 * its tags, and pages through follow-ups, forms, orders and interactions. Each of these is held in
 * its own list that the view reads through the getters. The follow-up, form and order lists append
 * each non-empty page and only then advance their counter; follow-ups start at page 0, while forms
 * and orders start at page 1. Load-more stays on only while a page returns exactly 20 items.
 * Interactions page by the last message id received instead, and stay on until an empty batch
 * arrives. All requests are skipped when no view is attached.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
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
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerDetailContract;
import cn.aldenix.platform.ui.model.CustomerDetailModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailPresenter extends BasePresenter<CustomerDetailContract.View> implements CustomerDetailContract.Presenter {
    private List<CustomerFollow> mFollowList;
    private int followPage = 0;
    private List<CustomerForm> mFormList;
    private int formPage =1;
    private List<Order> mOrderList;
    private int orderPage = 1;
    private List<CustomerInteraction> mInteractionList;
    /**
     * Cursor for the interaction list. It is null before the first load and then holds the message
     * id of the last item received; nothing in this presenter resets it.
     */
    private String interactionId;
    private List<CustomerTag> mCustomerTags;
    private CustomerDetailContract.Model model;
    public CustomerDetailPresenter(){
        mFollowList = new ArrayList<>();
        mFormList = new ArrayList<>();
        mOrderList = new ArrayList<>();
        mInteractionList = new ArrayList<>();
        mCustomerTags = new ArrayList<>();
        model = new CustomerDetailModel();
    }
    @Override
    public void getCustomerDetail(int id) {
        if (!isViewAttached()) return;
        model.getCustomerDetail(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<CustomerRecord>>() {
            @Override
            public void onSuccess(ServiceEntities<CustomerRecord> entities) {
                // A missing or empty entity list is ignored: the view gets no success or error
                // call, only hideLoading from onFinish.
                if (entities.getEntities() == null || entities.getEntities().size() == 0) return;
                mView.onSuccess(entities.getEntities().get(0));
            }
            @Override
            public void onFinish() {
                mView.hideLoading();
            }
            @Override
            public void onStart() {
                mView.showLoading();
            }
            @Override
            public void onError(int code, String msg) {
                // Errors go to the view with code 1 in place of the server code; shieldCustomer
                // and getCustomerFollow use code 2.
                mView.onError(1, msg);
            }
        });
    }

    @Override
    public void shieldCustomer(int id, final boolean isShield) {
        if (!isViewAttached()) return;

        ShieldCustomerBody shieldCustomerBody = new ShieldCustomerBody();
        shieldCustomerBody.setId(id);
        shieldCustomerBody.setShield(isShield);
        model.shieldCustomer(mView.getHttpTag(), shieldCustomerBody, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> voidServiceEntities) {
                // isShield is passed back so the view knows which state was applied.
                mView.onShieldSuccess(isShield);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(2,msg);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    public List<CustomerFollow> getFollowList() {
        return mFollowList;
    }

    /**
     * 刷新客户的跟进信息要重置page
     */
    public void refreshFollow(){
        // Without this reset before reloading, the next getCustomerFollow would request the
        // following page and append it after the old items.
        followPage =0;
        mFollowList.clear();
    }

    @Override
    public void getCustomerFollow(int id) {
        if (!isViewAttached()) return;
        // The id of the current user's default company from UserUtil is sent with the request, so
        // a default company has to be set before this runs.
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        model.getCustomerFollow(mView.getHttpTag(),defaultCompany.getId(), id, followPage, new HttpCallBack<ServiceEntities<SlicePage<CustomerFollow>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerFollow>> entities) {
                List<SlicePage<CustomerFollow>> list = entities.getEntities();
                // Both an empty entity list and an empty page turn load-more off without touching
                // mFollowList or followPage.
                if (list == null || entities.getEntities().size() == 0){
                    mView.setFollowListLoadMoreEnable(false);
                    return;
                }
                List<CustomerFollow> contentList = entities.getEntities().get(0).getContent();
                if(contentList == null || contentList.size() == 0){
                    mView.setFollowListLoadMoreEnable(false);
                    return;
                }
                // Example: a page of 20 items keeps load-more on and moves followPage from 0 to 1.
                // A page of 7 turns it off, but is still appended, and the counter still advances.
                mView.setFollowListLoadMoreEnable(contentList.size()==20);
                mFollowList.addAll(contentList);
                followPage++;
                mView.notifyFollowList();
            }

            @Override
            public void onFinish() {
                mView.followListLoadFinish();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(2,msg);
            }
        });
    }

    public List<CustomerForm> getFormList() {
        return mFormList;
    }

    @Override
    public void getCustomerForm(Integer id) {
        if (!isViewAttached()) return;
        // Forms are read through EntityPage.getList rather than getContent, and formPage begins at
        // 1, so the first request asks for page 1.
        model.getCustomerFormList(mView.getHttpTag(), id, formPage, new HttpCallBack<ServiceEntities<EntityPage<CustomerForm>>>() {
            @Override
            public void onSuccess(ServiceEntities<EntityPage<CustomerForm>> entities) {
                List<EntityPage<CustomerForm>> list = entities.getEntities();
                if (list == null || entities.getEntities().size() == 0){
                    mView.setFormListLoadMoreEnable(false);
                    return;
                }
                List<CustomerForm> contentList = entities.getEntities().get(0).getList();
                if(contentList == null || contentList.size() == 0){
                    mView.setFormListLoadMoreEnable(false);
                    return;
                }
                mView.setFormListLoadMoreEnable(contentList.size()==20);
                mFormList.addAll(contentList);
                formPage++;
                mView.notifyFormList();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code,msg);
            }

            @Override
            public void onFinish() {
                mView.formListLoadFinish();
            }
        });
    }

    public List<Order> getOrderList() {
        return mOrderList;
    }

    @Override
    public void getCustomerOrder(Integer id) {
        if (!isViewAttached()) return;
        // Same flow as the form list, with orderPage also counting from 1 and the same rule of 20
        // items for load-more.
        model.getCustomerOrderList(mView.getHttpTag(), id, orderPage, new HttpCallBack<ServiceEntities<EntityPage<Order>>>() {
            @Override
            public void onSuccess(ServiceEntities<EntityPage<Order>> entities) {
                List<EntityPage<Order>> list = entities.getEntities();
                if (list == null || entities.getEntities().size() == 0){
                    mView.setOrderListLoadMoreEnable(false);
                    return;
                }
                List<Order> contentList = entities.getEntities().get(0).getList();
                if(contentList == null || contentList.size() == 0){
                    mView.setOrderListLoadMoreEnable(false);
                    return;
                }
                mView.setOrderListLoadMoreEnable(contentList.size()==20);
                mOrderList.addAll(contentList);
                orderPage++;
                mView.notifyOrderList();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code,msg);
            }
            @Override
            public void onFinish() {
                mView.orderListLoadFinish();
            }
        });
    }

    public List<CustomerInteraction> getInteractionList() {
        return mInteractionList;
    }
    @Override
    public void getInteractionList(Integer id) {
        if (!isViewAttached()) return;
        model.getCustomerInteractionList(mView.getHttpTag(),
                id, interactionId,
                new HttpCallBack<Result<List<CustomerInteraction>>>() {
                    @Override
                    public void onSuccess(Result<List<CustomerInteraction>> listResult) {
                        // A result that reports failure is sent to onError with code 500 and the
                        // result's info text, so the view sees it like a transport error.
                        if(listResult.isSuccess()){
                            List<CustomerInteraction> contentList = listResult.getResultData();
                            // An empty batch is the only case that turns load-more off for
                            // interactions. Any non-empty batch moves the cursor forward and keeps
                            // load-more on.
                            if(contentList == null || contentList.size() == 0){
                                mView.setInteractionListLoadMoreEnable(false);
                                return;
                            }
                            // 注意：此api用的messageId要用列表最后一个值
                            interactionId = contentList.get(contentList.size()-1).getMessageId();
                            mInteractionList.addAll(contentList);
                            mView.setInteractionListLoadMoreEnable(true);
                            mView.notifyInteractionList();
                        }else{
                            onError(500, listResult.getInfo());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.onError(code,msg);
                    }

                    @Override
                    public void onFinish() {
                        mView.interactionListLoadFinish();
                    }
                });
    }

    public List<CustomerTag> getCustomerTags() {
        return mCustomerTags;
    }

    @Override
    public void getCustomerTags(Integer id) {
        if (!isViewAttached()) return;
        model.getCustomerCurrentTags(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<CustomerTag>>() {
            @Override
            public void onSuccess(ServiceEntities<CustomerTag> entities) {
                // Tags are replaced rather than appended: the list is cleared first, then filled
                // with every entity returned, and the view is notified even when none came back.
                mCustomerTags.clear();
                if (entities.getEntities() != null) mCustomerTags.addAll(entities.getEntities());
                mView.notifyTagsList();
            }
        });
    }
}
