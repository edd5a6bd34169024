/*
 * Searches companies by keyword and loads results page by page into a list the presenter owns and
 * exposes through getList. searchCompanys resets paging and requests page 0, and loadNextPage
 * requests the current page using the key saved from the last successful search. A generation
 * counter tags each search, so replies from an older search, including its pending next-page
 * loads, are dropped once a newer search starts. Each accepted page is appended, the view is
 * refreshed, hasNextPage or noNextPage is chosen from the last-page flag, and the page index moves
 * up by one.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CompanySearchContract;
import cn.aldenix.platform.ui.model.CompanySearchModel;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchPresenter extends BasePresenter<CompanySearchContract.View> implements CompanySearchContract.Presenter {

    /**
     * Changed in place; the view reads it through getList and must redraw after each
     * notifyDataSetChange.
     */
    private List<Company> list = new ArrayList<>();
    /**
     * Zero-based index of the next page to request; it moves up only after a page is accepted.
     */
    private int page;
    private CompanySearchContract.Model model;
    /**
     * Set only when a search's first page succeeds, so loadNextPage pages through the last key
     * that got a reply, not the last key typed.
     */
    private String searchKey;
    /**
     * Raised on every searchCompanys call, empty keys included; each callback compares its
     * captured value with this field to spot stale replies.
     */
    private int searchGeneration;

    public List<Company> getList(){
        return list;
    }
    public CompanySearchPresenter() {
        model = new CompanySearchModel();
    }

    @Override
    public void searchCompanys(final String key) {
        if (!isViewAttached()){
            return;
        }
        
        // The reset and the generation bump happen before the empty-key check, so clearing the
        // search box empties the list and makes replies still pending from the previous search be
        // ignored.
        page = 0;
        list.clear();
        final int generation = ++searchGeneration;

        if (TextUtils.isEmpty(key)) {
            mView.notifyDataSetChange();
            return;
        }
        
        model.searchCompanys(mView.getHttpTag(), key, page, new HttpCallBack<ServiceEntities<SlicePage<Company>>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<Company>> entities) {
                // Example: a search for "a" captures generation 1, and a search for "ab" then
                // raises it to 2; the late reply for "a" sees 1 != 2 and is dropped.
                if (generation != searchGeneration) { return; }
                searchKey = key;
                // Only the first entity is read; it carries both the page content and the
                // last-page flag.
                SlicePage<Company> slicePage = entities.getEntities().get(0);
                List<Company> content = slicePage.getContent();
                list.addAll(content);
                mView.notifyDataSetChange();
                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }
                page += 1;
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    @Override
    public void loadNextPage() {
        if (!isViewAttached()){
            return;
        }
        // The current generation is captured but not raised, so a next-page load stays valid until
        // a new search begins.
        final int generation = searchGeneration;
        model.searchCompanys(mView.getHttpTag(), searchKey, page, new HttpCallBack<ServiceEntities<SlicePage<Company>>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<SlicePage<Company>> entities) {
                if (generation != searchGeneration) { return; }
                SlicePage<Company> slicePage = entities.getEntities().get(0);
                List<Company> content = slicePage.getContent();
                list.addAll(content);
                mView.notifyDataSetChange();
                if (slicePage.isLast()) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }
                // The page index moves only here, so a failed load asks for the same page again on
                // the next call.
                page += 1;
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                mView.onError(code, message);
            }
        });
    }

    public String getSearchKey(){
        return searchKey;
    }
}
