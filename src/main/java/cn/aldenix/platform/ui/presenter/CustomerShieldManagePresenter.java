/*
 * Loads blocked entries into two paged lists and lifts the block on single entries. The boolean
 * type chooses the list everywhere: true selects the customer list and its counter, false selects
 * the clue list and its counter. A refresh resets the chosen counter and list before requesting;
 * each successful page is appended and its counter advanced. The view reads both lists through the
 * getters and is told which list changed, whether more pages exist and when loading ends.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerShieldManageContract;
import cn.aldenix.platform.ui.model.CustomerShieldManageModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerShieldManagePresenter extends BasePresenter<CustomerShieldManageContract.View> implements CustomerShieldManageContract.Presenter {

    /**
     * Next page to request for each list; each counter advances only after a page for its own list
     * arrives.
     */
    private int customerPage = 0;
    private int cluePage = 0;
    private List<CustomerRecord> customerList = new ArrayList<>();
    private List<CustomerRecord> clueList = new ArrayList<>();

    public List<CustomerRecord> getCustomerList() {
        return customerList;
    }

    public List<CustomerRecord> getClueList() {
        return clueList;
    }

    private CustomerShieldManageContract.Model model;

    public CustomerShieldManagePresenter() {
        model = new CustomerShieldManageModel();
    }

    @Override
    public void loadShieldCustomerList(final boolean type, boolean refresh) {
        if (!isViewAttached()) {
            return;
        }
        // Without refresh, the request continues from the stored counter and appends, which is how
        // load-more works.
        if (refresh) {
            if(type){
                customerPage = 0;
                customerList.clear();
            }else{
                cluePage = 0;
                clueList.clear();
            }
        }
        model.getShieldCustomer(mView.getHttpTag(), type, type ? customerPage : cluePage, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> entities) {
                // A missing or empty entity list goes through this callback's own onError with
                // code -1, so the view sees it the same way as a server error.
                if (entities.getEntities() == null || entities.getEntities().size() == 0) {
                    onError(-1, "数据异常");
                    return;
                }
                SlicePage<CustomerRecord> slicePage = entities.getEntities().get(0);
                List<CustomerRecord> list = slicePage.getContent();
                if (type) {
                    customerList.addAll(list);
                    customerPage++;
                } else {
                    clueList.addAll(list);
                    cluePage++;
                }
                // isLast on the slice decides whether load-more stays enabled for the list named
                // by type.
                boolean hasNext = !slicePage.isLast();
                mView.setLoadMoreEnable(type, hasNext);
                mView.notifyList(type);
            }

            @Override
            public void onError(int retCode, String message) {
                mView.onError(retCode, message);
            }

            @Override
            public void onFinish() {
                // Lets the view end the loading state of the list named by type.
                mView.onLoadFinish(type);
            }
        });
    }

    @Override
    public void cancelShieldCustomer(final boolean type, final int position) {
        if (!isViewAttached()) {
            return;
        }
        // The record is looked up by position in the list named by type, so position must be a
        // valid index for that list.
        final CustomerRecord record;
        if (type) {
            record = customerList.get(position);
        } else {
            record = clueList.get(position);
        }
        ShieldCustomerBody body = new ShieldCustomerBody();
        body.setId(record.getId());
        // The record id with shield set to false forms the request body that lifts the shield.
        body.setShield(false);
        model.cancelShieldCustomer(mView.getHttpTag(), position, body, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                // The local lists are not changed here; only type and position are passed to the
                // view.
                mView.onCancelShieldSuccess(type, position);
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
