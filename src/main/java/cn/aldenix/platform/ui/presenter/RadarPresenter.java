/*
 * Drives three paged lists for one view (radar messages, clues and customers), along with customer
 * actions and radar statistics. Each list has its own buffer, and the view gets that buffer itself
 * from a getInit*List getter. Load methods fetch the next page and append it to the buffer.
 * Refresh methods reset the cursor and clear the buffer first, then fetch again. Customers and
 * clues page by a page index that starts at 0. Radar pages by the message id from the last
 * response, where null means the first batch. Every request method returns early when no view is
 * attached. All callbacks write to mView. refreshRadarItem patches an edited record into the radar
 * and clue buffers in place.
 */
package cn.aldenix.platform.ui.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.RadarResult;
import cn.aldenix.platform.bean.RadarStatisticsInfo;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.RadarContract;
import cn.aldenix.platform.ui.model.RadarModel;

import java.util.ArrayList;
import java.util.List;

public class RadarPresenter extends BasePresenter<RadarContract.View> implements RadarContract.Presenter {

    // 列表标识：1 雷达，2 线索，3 顾客

    //顾客参数
    private int             customerPage = 0;
    /**
     * Customer page buffer; customerPage above counts the pages received since the last reset. The
     * view binds this same list object through getInitCustomerList, so it is cleared and appended
     * to but never reassigned.
     */
    private List<CustomerRecord> mCustomerData = new ArrayList<>();
    /**
     * Customer filters are read at request time, so changes made through the setters apply only to
     * the next load or refresh; null Boolean and String values go to the model as they are.
     */
    private int              customerSortType;
    private Boolean          customerHasPhone;
    private String           customerSourceId;

    //线索
    private int              cluePage = 0;
    private List<CustomerRecord> mClueData = new ArrayList<>();
    private int              sortType;
    private Boolean          hasPhone;
    private String           clueSourceId;


    //参数
    private Integer             radarId;
    private List<RadarItem> mRadarData = new ArrayList<>();


    private RadarContract.Model model = new RadarModel();


    /**
     * Returns the live buffer rather than a copy; the view's adapter depends on this to see
     * appends and clears.
     */
    public List<CustomerRecord> getInitCustomerList() {
        return mCustomerData;
    }

    public void setCustomerSourceId(String sourceId) {
        this.customerSourceId = sourceId;
    }

    public void setCustomerSortType(int sort) {
        customerSortType = sort;
    }

    public void setCustomerHasPhone(Boolean hasPhone) {
        this.customerHasPhone = hasPhone;
    }

    /**
     * Fetches page customerPage with the current filters and appends the result; no onStart is
     * overridden, so paging shows no spinner. The cursor advances only on success, so a failed
     * page is requested again on the next call.
     */
    @Override
    public void loadCustomerList() {
        if (!isViewAttached())
            return;
        model.getCustomerList(mView.getHttpTag(), customerSortType, customerPage, customerHasPhone, customerSourceId, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onFinish() {
                mView.hideCustomerListLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> result) {
                // Only the first entity is read; the slice is expected at index 0.
                SlicePage<CustomerRecord> data = result.getEntities().get(0);
                List<CustomerRecord>            messages = data.getContent();
                mCustomerData.addAll(messages);
                mView.refreshCustomerList();
                // Only the first page sets the total count and the empty tip. For example, at page
                // 0 it calls initCustomerSize(total), while at page 1 it only appends and
                // refreshes.
                if (customerPage == 0) {
                    mView.initCustomerSize(data.getTotalElements());
                    if (messages.size() == 0)
                        mView.showEmptyTip(3);
                    else
                        mView.hideEmptyTip(3);
                }
                if (data.isLast()) {
                    mView.noNextPage(3);
                } else {
                    mView.hasNextPage(3);
                }
                // After the first success the cursor is 1, so the next call asks for the second
                // page.
                customerPage++;
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
                // A failure on the first page shows a zero count and the empty tip; failures on
                // later pages leave the shown rows untouched.
                if (customerPage == 0) {
                    mView.initCustomerSize(0);
                    mView.showEmptyTip(3);
                }
            }
        });

    }

    /**
     * Restarts the customer list from page 0. Because the page is always the first, success always
     * sets the total and the empty tip.
     */
    @Override
    public void refreshCustomerList(final boolean silent) {
        if (!isViewAttached())
            return;

        // Reset before the request because the model call reads customerPage at call time; until
        // the response arrives the view sees an empty list.
        customerPage = 0;
        mCustomerData.clear();

        model.getCustomerList(mView.getHttpTag(), customerSortType, customerPage, customerHasPhone, customerSourceId, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onFinish() {
                mView.hideCustomerListLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> result) {
                SlicePage<CustomerRecord> data     = result.getEntities().get(0);
                List<CustomerRecord>            messages = data.getContent();
                mView.initCustomerSize(data.getTotalElements());
                mCustomerData.addAll(messages);
                mView.refreshCustomerList();
                if (data.isLast()) {
                    mView.noNextPage(3);
                } else {
                    mView.hasNextPage(3);
                }
                if (messages.size() == 0)
                    mView.showEmptyTip(3);
                else
                    mView.hideEmptyTip(3);
                customerPage++;
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
                // Any failure shows a zero total, since the buffer was already cleared.
                mView.initCustomerSize(0);
                mView.showEmptyTip(3);
            }
        });
    }

    public List<RadarItem> getInitRadarList() {
        return mRadarData;
    }

    public List<CustomerRecord> getInitClueList() {
        return mClueData;
    }

    public void setClueSourceId(String sourceId) {
        this.clueSourceId = sourceId;
    }

    /**
     * Despite the general names, setSortType and setHasPhone set only the clue filters; customer
     * requests use customerSortType and customerHasPhone.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setHasPhone(Boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    /**
     * Requests the batch after radarId. The empty onStart means paging shows no spinner, and this
     * method never calls hasNextPage.
     */
    @Override
    public void loadRadarList() {
        if (!isViewAttached())
            return;

        model.getRadarList(mView.getHttpTag(), radarId, new HttpCallBack<Result<RadarResult>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                mView.hideRadarListLoading();
            }

            @Override
            public void onSuccess(Result<RadarResult> result) {
                // Only the code "99999" counts as success; any other code goes to onError with
                // code 0 and the result's info text.
                if (result.getCode().equals("99999")) {
                    RadarResult     data     = result.getResultData();
                    List<RadarItem> messages = data.getMessages();
                    // A null or empty batch marks the end. The empty tip appears only if nothing
                    // has loaded since the reset. Returning here keeps radarId unchanged.
                    if (messages == null || messages.size() == 0) {
                        mView.noNextPage(1);
                        if (radarId == null) {
                            mView.showEmptyTip(1);
                        }
                        return;
                    }
                    if (radarId == null)
                        mView.hideEmptyTip(1);
                    mRadarData.addAll(messages);
                    mView.refreshRadarList();
                    // Advances the cursor. For example, radarId null with a returned messageId of
                    // 120 means the next load passes 120.
                    radarId = data.getMessageId();
                } else {
                    onError(0, result.getInfo());
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
                if (radarId == null)
                    mView.showEmptyTip(1);
            }
        });
    }

    /**
     * Resets the cursor to null and clears the buffer, then fetches the first batch; silent
     * suppresses the spinner in onStart. Every success, empty or not, ends with noUnreadMessage.
     */
    @Override
    public void refreshRadarList(final boolean silent) {
        if (!isViewAttached())
            return;

        radarId = null;
        mRadarData.clear();
        model.getRadarList(mView.getHttpTag(), radarId, new HttpCallBack<Result<RadarResult>>() {
            @Override
            public void onStart() {
                if (!silent)
                    mView.showRadarListLoading();
            }

            @Override
            public void onFinish() {
                mView.hideRadarListLoading();
            }

            @Override
            public void onSuccess(Result<RadarResult> result) {
                if (result.getCode().equals("99999")) {
                    RadarResult     data     = result.getResultData();
                    List<RadarItem> messages = data.getMessages();
                    if (messages == null || messages.size() == 0) {
                        mView.noNextPage(1);
                        mView.showEmptyTip(1);
                        // Redraws even with no data, because the buffer was cleared before the
                        // request.
                        mView.refreshRadarList();
                        mView.noUnreadMessage();
                        return;
                    }
                    mView.hasNextPage(1);
                    mView.hideEmptyTip(1);
                    mRadarData.addAll(messages);
                    mView.refreshRadarList();
                    radarId = data.getMessageId();
                    mView.noUnreadMessage();
                } else {
                    // Calls this callback's own onError, so the empty tip and redraw below also
                    // apply to a non-success code.
                    onError(0, result.getInfo());
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
                mView.showEmptyTip(1);
                // The list was cleared up front, so the view redraws it empty on failure.
                mView.refreshRadarList();
            }
        });
    }

    /**
     * Fetches clue page cluePage and appends it; the spinner shows only for the first page.
     */
    @Override
    public void loadClueList() {
        if (!isViewAttached())
            return;

        model.getClueList(mView.getHttpTag(), sortType, cluePage, hasPhone, clueSourceId, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onStart() {
                if (cluePage == 0) {
                    mView.showClueListLoading();
                }
            }

            @Override
            public void onFinish() {
                mView.hideClueListLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> result) {
                SlicePage<CustomerRecord> data     = result.getEntities().get(0);
                List<CustomerRecord>            messages = data.getContent();
                mClueData.addAll(messages);
                // On the first page the view gets the total through initClueSize but no
                // refreshClueList call; later pages call refreshClueList instead.
                if (cluePage == 0) {
                    mView.initClueSize(data.getTotalElements());

                    if (messages.size() == 0)
                        mView.showEmptyTip(2);
                    else
                        mView.hideEmptyTip(2);
                } else {
                    mView.refreshClueList();
                }
                if (data.isLast()) {
                    mView.noNextPage(2);
                } else {
                    mView.hasNextPage(2);
                }
                // Advanced only on success, so a failed page is retried with the same index.
                cluePage++;
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
                if (cluePage == 0) {
                    mView.initClueSize(0);
                    mView.showEmptyTip(2);
                }
            }
        });
    }

    /**
     * Restarts clues from page 0 with the current clue filters; silent hides the spinner. Success
     * always sets the total, redraws and updates the empty tip.
     */
    @Override
    public void refreshClueList(final boolean silent) {
        if (!isViewAttached())
            return;

        // Reset before the call so the request asks for page 0.
        cluePage = 0;
        mClueData.clear();
        model.getClueList(mView.getHttpTag(), sortType, cluePage, hasPhone, clueSourceId, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onStart() {
                if (!silent)
                    mView.showClueListLoading();
            }

            @Override
            public void onFinish() {
                mView.hideClueListLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> result) {
                SlicePage<CustomerRecord> data     = result.getEntities().get(0);
                List<CustomerRecord>            messages = data.getContent();
                mView.initClueSize(data.getTotalElements());
                mClueData.addAll(messages);
                mView.refreshClueList();
                if (data.isLast()) {
                    mView.noNextPage(2);
                } else {
                    mView.hasNextPage(2);
                }
                if (messages.size() == 0)
                    mView.showEmptyTip(2);
                else
                    mView.hideEmptyTip(2);
                cluePage++;
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
                mView.initClueSize(0);
                mView.showEmptyTip(2);

            }
        });
    }

    /**
     * Transfers the customer by the record's id and hands the same record back to the view on
     * success.
     */
    @Override
    public void transferCustomer(final CustomerRecord item) {
        if (!isViewAttached())
            return;
        model.transferCustomer(mView.getHttpTag(), item.getId(), new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                mView.onTransferCustomerSuccess(item);

            }

            @Override
            public void onError(int code, String message) {
                // Errors reach the view with code 2 in place of the callback's code; both transfer
                // overloads and shieldCustomer do this.
                mView.onError(2, message);
            }
        });
    }

    /**
     * Same request as the record overload, for callers holding only avatar, name and id; these
     * values are echoed back on success.
     */
    @Override
    public void transferCustomer(final String avatar, final String name, final Integer customerId) {
        if (!isViewAttached())
            return;
        model.transferCustomer(mView.getHttpTag(), customerId, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                mView.onTransferCustomerSuccess(avatar, name, customerId);
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(2, message);
            }
        });
    }

    /**
     * Sends a body that always has shield set to true for the given id.
     */
    @Override
    public void shieldCustomer(int customerId) {
        if (!isViewAttached())
            return;

        ShieldCustomerBody body = new ShieldCustomerBody();
        body.setId(customerId);
        body.setShield(true);
        model.shieldCustomer(mView.getHttpTag(), body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> result) {
                mView.onShieldSuccess();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(2, message);
            }
        });
    }

    /**
     * Calls each task's doInBackground and onPostExecute directly, with no execute, so the scans,
     * the buffer changes and the view refreshes all run on the calling thread, in this order. The
     * radar task also replaces matching clues, and the clue task then replaces the first match
     * again and redraws that one row.
     */
    @Override
    public void refreshRadarItem(CustomerRecord detail) {
        if (!isViewAttached())
            return;
        if (detail == null)
            return;

        MRadarTask radarTask = new MRadarTask();
        radarTask.onPostExecute(radarTask.doInBackground(detail));
        MClueTask clueTask = new MClueTask();
        clueTask.onPostExecute(clueTask.doInBackground(detail));

    }

    /**
     * Chains two requests: the first result is held and passed to getRadarMallStatisticsInfo, and
     * the view gets both lists together only if both succeed. A failure at either step goes to
     * onError.
     */
    @Override
    public void getRadarStatisticsInfo() {
        if (!isViewAttached())
            return;
        model.getRadarStatisticsInfo(mView.getHttpTag(), new HttpCallBack<Result<List<RadarStatisticsInfo>>>() {
            @Override
            public void onSuccess(Result<List<RadarStatisticsInfo>> result) {
                if (result.isSuccess()) {
                    getRadarMallStatisticsInfo(result.getResultData());
                } else {
                    onError(0, result.getInfo());
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

        });
    }

    /**
     * Has no isViewAttached check of its own; it is reached only from the success callback above.
     */
    private void getRadarMallStatisticsInfo(final List<RadarStatisticsInfo> list) {
        model.getRadarMallStatisticsInfo(mView.getHttpTag(), new HttpCallBack<Result<List<RadarStatisticsInfo>>>() {
            @Override
            public void onSuccess(Result<List<RadarStatisticsInfo>> result) {
                if (result.isSuccess()) {
                    mView.onRadarStatisticsInfoSuccess(list, result.getResultData());
                } else {
                    onError(0, result.getInfo());
                }
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }

        });
    }


    /**
     * Resolves the display name as the remark name if non-empty, else the customer nickname. The
     * phone is the remark phone if non-empty, else the customer phone. Both are written into every
     * radar entry whose body's employee-customer id equals the record id. Every clue with that id
     * is replaced as well. Returns true if anything matched, which triggers a radar redraw.
     */
    private class MRadarTask extends AsyncTask<CustomerRecord, Void, Boolean> {

        @Override
        protected Boolean doInBackground(CustomerRecord... params) {
            CustomerRecord  detail  = params[0];
            Customer        c       = detail.getCustomer();
            CustomerRemark employeeCustomerRemark = detail.getEmployeeCustomerRemark();
            String senderName    = "";
            if (TextUtils.isEmpty(employeeCustomerRemark.getName())) {
                senderName = c.getNickName();
            } else {
                senderName = employeeCustomerRemark.getName();
            }
            String phone = "";
            if (!TextUtils.isEmpty(employeeCustomerRemark.getPhone())) {
                phone = employeeCustomerRemark.getPhone();
            } else {
                phone = c.getPhone();
            }
            boolean ret = false;
            for (int i = 0; i < mRadarData.size(); i++) {
                RadarItem item = mRadarData.get(i);
                // An item whose body carries an id is matched directly and its group messages are
                // not scanned; group messages are checked only when the body or the id is null.
                if (item.getBody() != null && item.getBody().getEmployeeCustomerId() != null) {
                    if (item.getBody().getEmployeeCustomerId().equals(detail.getId())) {
                        item.getBody().setPhone(phone);
                        item.getBody().setSenderName(senderName);
                        ret = true;
                    }
                } else if (item.getGroupMessages() != null && item.getGroupMessages().size() > 0) {
                    for (int j = 0; j < item.getGroupMessages().size(); j++) {
                        RadarItem groupItem = item.getGroupMessages().get(j);
                        if (groupItem.getBody().getEmployeeCustomerId().equals(detail.getId())) {
                            groupItem.getBody().setPhone(phone);
                            groupItem.getBody().setSenderName(senderName);
                            ret = true;
                        }
                    }
                }
            }
            // Replaces every clue with a matching id, not just the first.
            for (int i = 0; i < mClueData.size(); i++) {
                if (mClueData.get(i).getId().equals(detail.getId())) {
                    mClueData.set(i, detail);
                    ret = true;
                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean)
                mView.refreshRadarList();
        }
    }

    /**
     * Replaces the first clue whose id equals the record's id and returns its index, or -1 if none
     * matches. For example, a match at index 4 leads to refreshClueItem(4).
     */
    private class MClueTask extends AsyncTask<CustomerRecord, Void, Integer> {

        @Override
        protected Integer doInBackground(CustomerRecord... params) {
            CustomerRecord detail = params[0];
            for (int i = 0; i < mClueData.size(); i++) {
                if (mClueData.get(i).getId().equals(detail.getId())) {
                    mClueData.set(i, detail);
                    return i;
                }
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer i) {
            super.onPostExecute(i);
            if (i != -1)
                mView.refreshClueItem(i);
        }
    }
}
