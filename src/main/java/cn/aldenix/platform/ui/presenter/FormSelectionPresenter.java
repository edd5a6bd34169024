/*
 * Keeps a paged list of form items where a single getList(refresh) covers both loading more and
 * refreshing. A refresh asks for page 1, but it clears mList and resets page only once the reply
 * succeeds, so a failed refresh keeps the old items. Load-more stays enabled only when a page
 * brings 20 items. getList() returns the live list the callback fills.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.FormSelectionContract;
import cn.aldenix.platform.ui.model.FormSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class FormSelectionPresenter extends BasePresenter<FormSelectionContract.View> implements FormSelectionContract.Presenter {

    private FormSelectionContract.Model model;

    private int page = 1;

    private List<FormItem> mList = new ArrayList<>();

    public FormSelectionPresenter() {
        model = new FormSelectionModel();
    }

    @Override
    public void getList(boolean refresh) {
        if (!isViewAttached()) return;

        // A refresh ignores the counter: with page at 4 it asks for page 1, and on success page
        // goes back to 1 and then to 2.
        model.getFormList(mView.getHttpTag(), refresh ? 1 : page, new HttpCallBack<ServiceEntities<EntityPage<FormItem>>>() {

            @Override
            public void onSuccess(ServiceEntities<EntityPage<FormItem>> data) {
                if (data.getEntities() == null || data.getEntities().size() == 0) {
                    // This calls the callback's own onError, so a malformed reply reaches the view
                    // like a failed request.
                    onError(0, "数据错误");
                    return;
                }

                EntityPage<FormItem> info = data.getEntities().get(0);

                List<FormItem> list = info.getList();
                // The reset comes before the empty check, so a refresh that returns no items still
                // empties mList.
                if (refresh) {
                    page = 1;
                    mList.clear();
                }
                if (list == null || list.size() == 0) {
                    mView.setLoadMoreEnable(false);
                    mView.notifyList();
                    return;
                }

                // Any page of 20 or more items keeps loading enabled; a smaller page turns it off.
                if (list.size() < 20) {
                    mView.setLoadMoreEnable(false);
                } else {
                    mView.setLoadMoreEnable(true);
                }

                mList.addAll(list);
                mView.notifyList();
                page++;
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }


    public List<FormItem> getList() {
        return mList;
    }
}
