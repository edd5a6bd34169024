/*
 * Loads evaluations page by page into one list that the view shares, using a zero-based page
 * counter that moves forward only after a successful response. loadEvaluateList appends the next
 * page. refreshEvaluateList resets the counter and the list, then fetches page 0. The view gets
 * the list reference once, through initList on the first page. Later pages only trigger
 * notifyData, so the view must keep showing that same list object. Whether more pages exist is
 * taken from the slice's isLast flag.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardEvaluateListContract;
import cn.aldenix.platform.ui.model.BusinessCardEvaluateListModel;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardEvaluateListPresenter extends BasePresenter<BusinessCardEvaluateListContract.View> implements BusinessCardEvaluateListContract.Presenter {
    /**
     * Index of the next page to request. It is incremented only in onSuccess, so a failed request
     * leaves it unchanged and the next load asks for the same page again.
     */
    private int page = 0;
    /**
     * Accumulates items across pages. It is mutated in place with clear and addAll and never
     * replaced, because the view holds this same instance after initList.
     */
    private List<Evaluate> mData = new ArrayList<>();//全部

    private BusinessCardEvaluateListContract.Model model = new BusinessCardEvaluateListModel();

    @Override
    public void loadEvaluateList() {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        model.getEvaluateList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<Evaluate>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<Evaluate>> data) {
                // The local `page` hides the counter field, which is why the counter is reached
                // through the qualified `BusinessCardEvaluateListPresenter.this.page`. Only the
                // first entity of the response is read.
                SlicePage<Evaluate> page = data.getEntities().get(0);
                mData.addAll(page.getContent());
                // Example: on the first load the counter is 0, so initList hands over the list.
                // After success the counter is 1, so the next load only calls notifyData.
                if (BusinessCardEvaluateListPresenter.this.page==0){
                    mView.initList(mData);
                }else {
                    mView.notifyData();
                }
                if (page.isLast()){
                    mView.noNextPage();
                }else {
                    mView.hasNextPage();
                }
                // The increment comes after the view calls, so the check above sees the number of
                // the page that was just loaded.
                BusinessCardEvaluateListPresenter.this.page++;
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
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
    public void refreshEvaluateList() {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // The counter and list are reset before the request, so the list is empty while it is in
        // flight. On success the view gets `mData`, as on the first page of a load.
        page = 0;
        mData.clear();
        model.getEvaluateList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<Evaluate>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<Evaluate>> data) {
                SlicePage<Evaluate> page = data.getEntities().get(0);
                mData.addAll(page.getContent());
                // Refresh always calls initList, whatever the counter was before, because it reset
                // the counter to 0.
                mView.initList(mData);
                if (page.isLast()){
                    mView.noNextPage();
                }else {
                    mView.hasNextPage();
                }
                BusinessCardEvaluateListPresenter.this.page++;
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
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
}
