/*
 * Backs a customer clue detail screen. Each public method first checks that a view is attached,
 * then passes a request to the model tagged with the view's HTTP tag, and routes the callbacks
 * back to the view. Two lists are paged and kept here. The form list pages by page number and the
 * interaction list by the last message id. Shown code only ever appends to them, and the view
 * reads them through the getters after a notify call. Detail, transfer and shield requests show
 * loading on start and hide it on finish; the two list loads report completion through their own
 * finish callbacks.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerInteraction;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.ClueDetailContract;
import cn.aldenix.platform.ui.model.ClueDetailModel;

import java.util.ArrayList;
import java.util.List;

public class ClueDetailPresenter extends BasePresenter<ClueDetailContract.View> implements ClueDetailContract.Presenter {

    private ClueDetailContract.Model model;
    /**
     * Forms gathered across every page loaded so far.
     */
    private List<CustomerForm> mFormList = new ArrayList<>();
    /**
     * Next form page to request, starting at 1. It advances only after a non-empty page has been
     * appended.
     */
    private int formPage = 1;
    private List<CustomerInteraction> mInteractionList = new ArrayList<>();
    /**
     * Cursor for the interaction list. It is null on the first request and afterwards holds the
     * message id of the last item received, so each call asks for the items that follow it.
     */
    private String interactionId;

    public ClueDetailPresenter() {
        model = new ClueDetailModel();
    }

    @Override
    public void getCustomerDetail(int customerNumber) {
        // Without an attached view this returns at once, so no request is sent and no loading is
        // shown.
        if (!isViewAttached()) return;

        model.getCustomerDetail(mView.getHttpTag(), customerNumber, new HttpCallBack<ServiceEntities<CustomerRecord>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<CustomerRecord> result) {
                // An empty entity list is routed through this callback's own onError, which
                // reports code 1 to the view just like a failed request; the 0 passed here is not
                // forwarded.
                if (result.getEntities() == null || result.getEntities().size() == 0) {
                    onError(0, "数据异常");
                    return;
                }

                // Only the first entity is shown; any further entities are ignored.
                mView.onSuccess(result.getEntities().get(0));
            }

            @Override
            public void onError(int code, String message) {
                // Detail failures reach the view as code 1, while transfer and shield failures use
                // code 2.
                mView.onError(1, message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void transferCustomer(int id) {
        if (!isViewAttached()) return;

        model.transferCustomer(mView.getHttpTag(), id, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                mView.onTransferCustomerSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(2, message);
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

    @Override
    public void shieldCustomer(int id, boolean flag) {
        if (!isViewAttached()) return;

        // The body carries the customer id and the requested shield state.
        ShieldCustomerBody body = new ShieldCustomerBody();
        body.setId(id);
        body.setShield(flag);

        model.shieldCustomer(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                // The flag captured from the call is passed back, since the Void response carries
                // no data.
                mView.onShieldSuccess(flag);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(2, message);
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

    /**
     * Returns the live list, not a copy, so pages appended later show up for whoever holds it.
     */
    public List<CustomerForm> getFormList() {
        return mFormList;
    }

    @Override
    public void getCustomerForm(Integer customerNumber) {
        if (!isViewAttached()) return;

        // This callback overrides no onStart, and completion reaches the view only through
        // formListLoadFinish.
        model.getCustomerFormList(mView.getHttpTag(), customerNumber, formPage, new HttpCallBack<ServiceEntities<EntityPage<CustomerForm>>>() {
            @Override
            public void onSuccess(ServiceEntities<EntityPage<CustomerForm>> result) {
                // An empty response or an empty page turns load-more off without any error, and
                // formPage stays unchanged.
                if (result.getEntities() == null || result.getEntities().size() == 0) {
                    mView.setFormListLoadMoreEnable(false);
                    return;
                }

                List<CustomerForm> forms = result.getEntities().get(0).getList();
                if (forms == null || forms.size() == 0) {
                    mView.setFormListLoadMoreEnable(false);
                    return;
                }
                // A full page of 20 keeps load-more on. For example, 20 items enable it and 13
                // disable it. After an exactly full last page, the next request comes back empty
                // and disables it.
                mView.setFormListLoadMoreEnable(forms.size() == 20);
                mFormList.addAll(forms);
                formPage += 1;
                mView.notifyFormList();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onFinish() {
                mView.formListLoadFinish();
            }
        });
    }

    public List<CustomerInteraction> getInteractionList() {
        return mInteractionList;
    }

    @Override
    public void getInteractionList(Integer customerNumber) {
        if (!isViewAttached()) return;

        // Sends the cursor rather than a page number; null asks for the first batch.
        model.getCustomerInteractionList(mView.getHttpTag(), customerNumber, interactionId, new HttpCallBack<Result<List<CustomerInteraction>>>() {
            @Override
            public void onSuccess(Result<List<CustomerInteraction>> result) {
                // Result carries its own success flag. A failure is forwarded through onError with
                // code 500 and the server's info text.
                if (result.isSuccess()) {
                    List<CustomerInteraction> datas = result.getResultData();
                    if (datas == null || datas.size() == 0) {
                        mView.setInteractionListLoadMoreEnable(false);
                        return;
                    }
                    // The cursor moves to the last item of this batch, so the next call continues
                    // after it.
                    interactionId = datas.get(datas.size() - 1).getMessageId();
                    mInteractionList.addAll(datas);
                    // Any non-empty batch keeps load-more on whatever its size; only an empty
                    // batch turns it off.
                    mView.setInteractionListLoadMoreEnable(true);
                    mView.notifyInteractionList();
                } else {
                    onError(500, result.getInfo());
                }

            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

            @Override
            public void onFinish() {
                mView.interactionListLoadFinish();
            }
        });
    }
}
