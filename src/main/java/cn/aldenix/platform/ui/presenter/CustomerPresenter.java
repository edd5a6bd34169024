/*
 * Keeps one paged customer list whose filters (sort type, phone presence and source id) the view
 * sets before loading. refreshCustomerList clears the list and fetches page 0. loadCustomerList
 * fetches the current page and appends it, continuing from the last successful load. Both update
 * the total count and empty tip when the response is the first page, tell the view whether another
 * page exists, and advance the page only on success.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerContract;
import cn.aldenix.platform.ui.model.CustomerModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerPresenter extends BasePresenter<CustomerContract.View> implements CustomerContract.Presenter {
    /**
     * Page index sent with the next request. Only refreshCustomerList resets it to 0, and it is
     * incremented after each successful response.
     */
    private int page = 0;
    private List<CustomerRecord> mData;
    private String customerSourceId;
    private int sortType = 0;
    /**
     * Boxed, so it can stay null; a null value is passed to the model as it is when the view never
     * set it.
     */
    private Boolean hasPhone;
    private CustomerContract.Model model;
    public CustomerPresenter(){
        mData = new ArrayList<>();
        model = new CustomerModel();
    }

    public List<CustomerRecord> getInitList(){
        return mData;
    }

    /**
     * The filter setters only store values, and these take effect on the next request. After
     * changing a filter, a refresh is needed so that filtered results are not appended to the old
     * ones.
     */
    public void setCustomerSourceId(String customerSourceId) {
        this.customerSourceId = customerSourceId;
    }

    public void setSortType(int type) {
        sortType = type;
    }

    public void setHasPhone(Boolean hasPhone) {
        this.hasPhone = hasPhone;
    }

    @Override
    public void loadCustomerList() {
        if (!isViewAttached()) return;
        model.getCustomerList(mView.getHttpTag(),
                sortType,
                page,
                hasPhone,
                customerSourceId,
                new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
                    @Override
                    public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> entities) {
                        SlicePage<CustomerRecord> slicePage = entities.getEntities().get(0);
                        List<CustomerRecord> list = slicePage.getContent();
                        // Items are appended first. The total count and empty tip are updated only
                        // when page is still 0, meaning this response is the first page.
                        mData.addAll(list);
                        mView.refreshCustomerList();

                        if (page == 0) {
                            mView.initCustomerSize(slicePage.getTotalElements());
                            if(list.size()==0){
                                mView.showEmptyTip();
                            }else{
                                mView.hideEmptyTip();
                            }
                        }

                        if (slicePage.isLast()){
                            mView.noNextPage();
                        }else{
                            mView.hasNextPage();
                        }
                        // Example: after a successful refresh, page is 1, so the next
                        // loadCustomerList requests page 1 and leaves the count and empty tip
                        // alone.
                        page++;
                    }
                    @Override
                    public void onError(int code, String msg) {
                        mView.onError(code, msg);
                        // A failure on the first page shows a zero count and the empty tip; a
                        // failure on a later page only reports the error.
                        if (page == 0) {
                            mView.initCustomerSize(0);
                            mView.showEmptyTip();
                        }
                    }

                    @Override
                    public void onStart() {
                        // The loading indicator appears only for the first page. Later pages load
                        // without it, although onFinish always calls hideLoading.
                        if(page == 0){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void refreshCustomerList(final boolean noAnim) {
        if (!isViewAttached()) return;
        // The reset happens before the request, so the list stays empty while the request runs. A
        // failed refresh therefore leaves it empty, with a zero count and the empty tip shown.
        page = 0;
        mData.clear();

        model.getCustomerList(mView.getHttpTag(),
                sortType,
                page,
                hasPhone,
                customerSourceId,
                new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
                    @Override
                    public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> entities) {
                        SlicePage<CustomerRecord> slicePage = entities.getEntities().get(0);
                        List<CustomerRecord> list = slicePage.getContent();
                        mView.initCustomerSize(slicePage.getTotalElements());
                        mData.addAll(list);
                        mView.refreshCustomerList();

                        if (slicePage.isLast() ){
                            mView.noNextPage();
                        }else{
                            mView.hasNextPage();
                        }
                        if(list.size()==0){
                            mView.showEmptyTip();
                        }else{
                            mView.hideEmptyTip();
                        }
                        page++;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.onError(code, msg);
                        mView.initCustomerSize(0);
                        mView.showEmptyTip();
                    }

                    @Override
                    public void onStart() {
                        // With noAnim set, showLoading is skipped, but hideLoading still runs in
                        // onFinish.
                        if(!noAnim){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        mView.hideLoading();
                    }
        });
    }
}
