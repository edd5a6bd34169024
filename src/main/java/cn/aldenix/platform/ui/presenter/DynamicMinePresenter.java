/*
 * Pages through the current user's own dynamics with DynamicMineModel. page holds the next page to
 * request, and mData holds every item loaded so far. loadList appends the next page and
 * refreshList replaces everything with page 0. Both advance page after a success and tell the view
 * whether another page exists. Loading is shown only while the first page loads through loadList.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.DynamicMineContract;
import cn.aldenix.platform.ui.model.DynamicMineModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicMinePresenter extends BasePresenter<DynamicMineContract.View> implements DynamicMineContract.Presenter {
    /**
     * Next page to request; after a successful refresh it is 1, and after a failure it is left
     * unchanged.
     */
    private int page = 0;
    /**
     * Returned as the same instance and changed in place, so a view that keeps it sees appends and
     * clears after refreshList.
     */
    private List<CompanyDynamic> mData = new ArrayList<>();
    private DynamicMineContract.Model model = new DynamicMineModel();


    public List<CompanyDynamic> getInitList() {
        return mData;
    }

    @Override
    public void loadList() {
        if (!isViewAttached())
            return;

        model.getDynamicMineList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CompanyDynamic>> entities) {
                // Only the first SlicePage in the entities is read; its content is appended to
                // what is already held.
                SlicePage<CompanyDynamic> slicePage = entities.getEntities().get(0);
                List<CompanyDynamic> list = slicePage.getContent();

                mData.addAll(list);
                mView.refreshList();

                // Only the first page sets the empty tip; later pages leave it alone.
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

                // Advanced last, so the page == 0 checks above still see the page that was just
                // loaded.
                page++;
            }

            @Override
            public void onStart() {
                // Loading shows only for the first page, so loading more items does not cover a
                // list that is already shown.
                if (page == 0) {
                    mView.showLoading();
                }
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
                // Without a loaded page the list has nothing to show, so the empty tip appears.
                // page stays the same, so the next call retries that page.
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

        // The request asks for page 0. The reset and the clearing wait for the response, so the
        // shown list stays as it is until page 0 arrives.
        model.getDynamicMineList(mView.getHttpTag(), 0, new HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CompanyDynamic>> entities) {
                SlicePage<CompanyDynamic> slicePage = entities.getEntities().get(0);
                List<CompanyDynamic> list = slicePage.getContent();

                // Reset here and advanced below, so the next loadList asks for page 1.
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
}
