/*
 * Keeps a growing list of company dynamics that the model fetches page by page. It tells the view
 * when to redraw, whether to show the empty tip, and whether more pages exist. loadList appends
 * the page named by the page counter, while refreshList asks for page 0 and replaces the list only
 * when that reply arrives. Both callbacks share page and mData, and getInitList hands out that
 * same list instance, so the view sees whatever the callbacks add. getSelectResult turns one held
 * item into JSON.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.DynamicSelectContract;
import cn.aldenix.platform.ui.model.DynamicSelectModel;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class DynamicSelectPresenter extends BasePresenter<DynamicSelectContract.View> implements DynamicSelectContract.Presenter {

    /**
     * Zero-based index of the next page to request. It rises by one after each successful reply,
     * so after two loads it is 2.
     */
    private int page = 0;
    private List<CompanyDynamic> mData = new ArrayList<>();

    private DynamicSelectContract.Model model = new DynamicSelectModel();

    /**
     * position must be a valid index into mData, or List.get throws; the item is serialized with
     * fastjson.
     */
    public String getSelectResult(int position) {
        return JSON.toJSONString(mData.get(position));
    }

    public List<CompanyDynamic> getInitList() {
        return mData;
    }

    @Override
    public void loadList() {
        if (!isViewAttached()) return;

        model.getDynamicList(mView.getHttpTag(), page, new HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CompanyDynamic>> data) {
                // Only the first entity of the reply is read as the page.
                SlicePage<CompanyDynamic> slicePage = data.getEntities().get(0);
                List<CompanyDynamic> content = slicePage.getContent();
                mData.addAll(content);
                mView.refreshList();
                // The empty tip is decided only on the first page; an empty later page just means
                // the end, which isLast below reports.
                if (page == 0) {
                    if (content.size() == 0) {
                        mView.showEmptyTip();
                    }else{
                        mView.hideEmptyTip();
                    }
                }
                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }
                // page advances only on success, so after a failed load the next loadList asks for
                // the same page again.
                page++;

            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
                // While page is still 0 nothing has loaded, so an error leaves the list empty and
                // the empty tip is shown.
                if (page == 0) {
                    mView.showEmptyTip();
                }
            }
        });
    }

    @Override
    public void refreshList() {
        if (!isViewAttached()) return;

        // Page 0 is fetched; the reset and the clearing wait for its reply.
        model.getDynamicList(mView.getHttpTag(), 0, new HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CompanyDynamic>> data) {
                SlicePage<CompanyDynamic> slicePage = data.getEntities().get(0);
                List<CompanyDynamic> content = slicePage.getContent();
                page = 0;
                mData.clear();
                mData.addAll(content);
                mView.refreshList();
                if (content.size() == 0) {
                    mView.showEmptyTip();
                }else{
                    mView.hideEmptyTip();
                }

                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }
                // After the reset to 0 this leaves page at 1, so the next loadList asks for the
                // second page.
                page++;
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
                // A failed refresh never resets page, so this is 0 only if no page has ever loaded
                // successfully.
                if (page == 0) {
                    mView.showEmptyTip();
                }
            }
        });
    }
}
