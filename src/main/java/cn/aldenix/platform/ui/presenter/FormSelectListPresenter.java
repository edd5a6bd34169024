/*
 * Holds a single paged list of form items for picking one. loadList appends the next page, and
 * refreshList clears the list and starts again from page 1. Both go through getFormList, whose
 * callback appends the items, sets the load-more state from the page size and advances page.
 * getSelectResult serializes the chosen item to JSON with fastjson, and getActivityFormList
 * exposes the live list.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.FormSelectListContract;
import cn.aldenix.platform.ui.model.FormSelectListModel;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class FormSelectListPresenter extends BasePresenter<FormSelectListContract.View> implements FormSelectListContract.Presenter {


    /**
     * One-based page of the next request; it moves on only after a non-empty reply.
     */
    private int page = 1;

    private List<FormItem> list = new ArrayList<>();

    private FormSelectListContract.Model model;

    public FormSelectListPresenter() {
        model = new FormSelectListModel();
    }

    public List<FormItem> getActivityFormList() {
        return list;
    }

    /**
     * position must be a valid index into list, or List.get throws.
     */
    public String getSelectResult(int position) {
        return JSON.toJSONString(list.get(position));
    }

    @Override
    public void loadList() {
        if (!isViewAttached()) return;

        getFormList(false);
    }

    @Override
    public void refreshList() {
        if (!isViewAttached()) return;

        getFormList(true);
    }

    private void getFormList(boolean refresh) {

        if (refresh) {
            page = 1;
            list.clear();
            // The view is notified right after clearing, so old rows disappear before the reply
            // arrives.
            mView.notifyList();
        }

        HttpCallBack<ServiceEntities<EntityPage<FormItem>>> cb = new HttpCallBack<ServiceEntities<EntityPage<FormItem>>>() {

            @Override
            public void onSuccess(ServiceEntities<EntityPage<FormItem>> data) {
                if (data.getEntities() == null || data.getEntities().size() == 0) {
                    this.onError(0, "数据错误");
                    return;
                }

                EntityPage<FormItem> formItemEntityPage = data.getEntities().get(0);

                List<FormItem> items = formItemEntityPage.getList();
                if (items == null || items.size() == 0) {
                    mView.noNextPage();
                    mView.notifyList();
                    return;
                }

                // A page of under 20 items is treated as the last one; exactly 20 keeps loading
                // enabled.
                if (items.size() < 20) {
                    mView.noNextPage();
                } else {
                    mView.hasNextPage();
                }

                list.addAll(items);
                mView.notifyList();
                // Reached only on a non-empty reply; failures and empty pages leave page
                // unchanged.
                page++;
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onFinish() {
                mView.hideListLoading();
            }

        };

        model.getFormList(mView.getHttpTag(), page, cb);

    }
}
