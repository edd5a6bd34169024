/*
 * Pages through the dynamic list, keeping every loaded item in mData, which the view reads through
 * getInitList. loadList requests the page number held in page and appends it; refreshList requests
 * page 0 and replaces the list. Every success ends by advancing page and telling the view whether
 * more pages exist. Only the first page decides whether the empty tip shows.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.DynamicListContract;
import cn.aldenix.platform.ui.model.DynamicListModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicListPresenter extends BasePresenter<DynamicListContract.View> implements DynamicListContract.Presenter {
    /**
     * Number of the next page to request; it stays 0 until a first page succeeds. Example: after a
     * refresh, page is set to 0 and then advanced, so the next loadList asks for page 1.
     */
    private int page = 0;
    /**
     * The same instance is always returned and is changed in place with addAll and clear, so a
     * view holding it sees new items once refreshList is called on it.
     */
    private List<CompanyDynamic> mData = new ArrayList<>();
    private DynamicListContract.Model model = new DynamicListModel();


    public List<CompanyDynamic> getInitList() {
        return mData;
    }

    @Override
    public void loadList() {
        if (!isViewAttached())
            return;

        // Only the first element of the entities is read, as a SlicePage whose content is
        // appended.
        model.getDynamicList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CompanyDynamic>> entities) {
                SlicePage<CompanyDynamic> slicePage = entities.getEntities().get(0);
                List<CompanyDynamic> list = slicePage.getContent();

                mData.addAll(list);
                mView.refreshList();

                // The empty tip is decided only for page 0; an empty later page just adds nothing
                // to the list.
                if (page == 0) {
                    if (list.size() == 0) {
                        mView.showEmptyTip();
                    } else {
                        mView.hideEmptyTip();
                    }
                }

                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }


                // Advanced after the view updates, so the page == 0 check above refers to the page
                // just loaded.
                page++;
            }

            // No loading is shown for this request, though onFinish still calls hideLoading.
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
                // page is not advanced on failure, so the next loadList retries the same page. A
                // page of 0 means nothing has loaded yet, so the empty tip shows.
                if (page == 0) {
                    mView.showEmptyTip();
                }
            }
        });
    }

    @Override
    public void refreshList() {
        if (!isViewAttached())
            return;

        // The request always asks for page 0. The reset and the clearing of the list wait for the
        // response, so the list stays as it is until page 0 arrives.
        model.getDynamicList(mView.getHttpTag(), 0, new HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CompanyDynamic>> entities) {
                SlicePage<CompanyDynamic> slicePage = entities.getEntities().get(0);
                List<CompanyDynamic> list = slicePage.getContent();

                // Set to 0 here and advanced at the end, leaving page at 1 after every successful
                // refresh.
                page = 0;
                mData.clear();
                mData.addAll(list);
                mView.refreshList();

                if (list.size() == 0) {
                    mView.showEmptyTip();
                } else {
                    mView.hideEmptyTip();
                }

                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }

                page++;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
                if (page == 0) {
                    mView.showEmptyTip();
                }
            }
        });
    }

    /**
     * Only onSuccess is overridden, and it is empty, so a share gives the view no feedback of any
     * kind.
     */
    @Override
    public void shareDynamic(Integer dynamicId) {
        if (!isViewAttached())
            return;

        model.shareDynamic(mView.getHttpTag(), dynamicId, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> entities) {

            }
        });
    }
}
