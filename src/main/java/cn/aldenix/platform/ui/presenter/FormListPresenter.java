/*
 * Keeps two independent paged lists chosen by type. Type 0 is the list fetched with getFormList,
 * and any other value is the one fetched with getReceivedFormList. loadList and refreshList both
 * go through getFormList(type, refresh). When refreshing, it clears the chosen list and resets its
 * page before the request. It then appends the reply, tells the view whether more exists, and
 * advances that list's page. The getters return the live lists that the callbacks fill.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.FormListContract;
import cn.aldenix.platform.ui.model.FormListModel;

import java.util.ArrayList;
import java.util.List;

public class FormListPresenter extends BasePresenter<FormListContract.View> implements FormListContract.Presenter {


    /**
     * One-based page of the next request for the type 0 list; page2 plays the same role for every
     * other type.
     */
    private int page1 = 1;

    private int page2 = 1;

    private List<FormItem> list1 = new ArrayList<>();

    private List<FormItem> list2 = new ArrayList<>();

    private FormListContract.Model model;

    public FormListPresenter() {
        model = new FormListModel();
    }

    public List<FormItem> getActivityFormList() {
        return list1;
    }

    public List<FormItem> getReceivedFormList() {
        return list2;
    }

    @Override
    public void loadList(int type) {
        if (!isViewAttached()) return;

        getFormList(type, false);
    }

    @Override
    public void refreshList(int type) {
        if (!isViewAttached()) return;

        getFormList(type, true);
    }

    private void getFormList(final int type, boolean refresh) {

        // The list is cleared before the request is sent, so a failed refresh leaves the chosen
        // list empty.
        if (refresh) {
            if (type == 0) {
                page1 = 1;
                list1.clear();
            } else {
                page2 = 1;
                list2.clear();
            }
        }

        HttpCallBack<ServiceEntities<EntityPage<FormItem>>> cb = new HttpCallBack<ServiceEntities<EntityPage<FormItem>>>() {

            @Override
            public void onSuccess(ServiceEntities<EntityPage<FormItem>> data) {
                if (data.getEntities() == null || data.getEntities().size() == 0) {
                    this.onError(0, "数据错误");
                    return;
                }

                EntityPage<FormItem> formItemEntityPage = data.getEntities().get(0);

                List<FormItem> list = formItemEntityPage.getList();
                // An empty page ends paging and redraws the view, without advancing the page
                // number.
                if (list == null || list.size() == 0) {
                    mView.noNextPage(type);
                    mView.notifyList(type);
                    return;
                }

                // Fewer than 20 items is taken as the last page. A final page of exactly 20
                // enables one more request, which comes back empty and takes the branch above.
                if (list.size() < 20) {
                    mView.noNextPage(type);
                } else {
                    mView.hasNextPage(type);
                }

                List<FormItem> formItemList = type == 0 ? list1 : list2;
                formItemList.addAll(list);
                mView.notifyList(type);
                // Only the page counter of the list just filled moves on.
                if (type == 0) {
                    page1++;
                } else {
                    page2++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onFinish() {
                mView.hideListLoading(type);
            }

        };

        // One callback serves both requests; the captured type decides which list and counter it
        // touches.
        if (type == 0) {
            model.getFormList(mView.getHttpTag(), page1, cb);
        } else {
            model.getReceivedFormList(mView.getHttpTag(), page2, cb);
        }

    }
}
