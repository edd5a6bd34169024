/*
 * Runs a paged customer search and keeps the accumulated results in one list that the view reads
 * through getInitList. searchCustomer starts a new query at page 0 with an empty list.
 * loadNextPage appends the following page for the last key that succeeded. Both success paths
 * append the slice, notify the view, report whether another page exists and advance the counter,
 * so each successful response moves the next request one page on.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerSearchContract;
import cn.aldenix.platform.ui.model.CustomerSearchModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerSearchPresenter extends BasePresenter<CustomerSearchContract.View> implements CustomerSearchContract.Presenter {

    /**
     * Index of the next page to request; it only grows after a successful response.
     */
    private int page = 0; //分页
    /**
     * Set only once a search succeeds, so paging continues the last query that succeeded.
     */
    private String searchKey = "";//当前搜索关键字
    /**
     * Handed out by getInitList and only cleared or appended in place here, so the view and this
     * presenter work on the same list.
     */
    private List<CustomerRecord> mData = new ArrayList<>();
    private CustomerSearchContract.Model model;

    public CustomerSearchPresenter() {
        this.model = new CustomerSearchModel();
    }


    /**
     * 初始化列表
     */
    public List<CustomerRecord> getInitList() {
        return mData;
    }

    @Override
    public void searchCustomer(final String name) {
        if (!isViewAttached()) {
            return;
        }
        page = 0;
        // The reset happens before the request is sent, so page 0 is requested and earlier results
        // are dropped whatever the response.
        mData.clear();
        model.searchCustomer(mView.getHttpTag(), name, page, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> entities) {
                searchKey = name;

                List<SlicePage<CustomerRecord>> list = entities.getEntities();
                SlicePage<CustomerRecord> slicePage = list.get(0);
                List<CustomerRecord> currentList = slicePage.getContent();
                mData.addAll(currentList);
                mView.notifyDataSetChange();

                // Only the first page decides the empty tip: a first page with zero records shows
                // it, and later pages leave it as it was.
                if (page == 0) {
                    mView.setEmptyTipVisible(currentList.size() == 0);
                }
                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }
                // Example: after page 0 arrives, page becomes 1, so the next loadNextPage requests
                // page 1.
                page++; //page 增加
            }

            @Override
            public void onError(int retCode, String message) {
                mView.onError(retCode, message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadNextPage() {
        if (!isViewAttached()) {
            return;
        }
        // Uses the stored searchKey and does not reset page, so the results extend the current
        // list.
        model.searchCustomer(mView.getHttpTag(), searchKey, page, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> entities) {
                List<SlicePage<CustomerRecord>> list = entities.getEntities();
                SlicePage<CustomerRecord> slicePage = list.get(0);
                List<CustomerRecord> currentList = slicePage.getContent();
                mData.addAll(currentList);
                mView.notifyDataSetChange();
                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }
                page++; //page 增加
            }

            @Override
            public void onError(int retCode, String message) {
                mView.onError(retCode, message);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }
}
