/*
 * Keeps two separately paged lists of customer records, chosen by the boolean type flag: true
 * picks customerList and customerPage, and false picks clueList and cluePage. loadCustomerList
 * appends the next page from the model to the chosen list and tells the view whether more pages
 * exist. addShieldCustomer reads the record at a given position in that same list, so the position
 * must index the list as it is currently loaded. Both calls do nothing while no view is attached.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.CustomerAddShieldContract;
import cn.aldenix.platform.ui.model.CustomerAddShieldModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerAddShieldPresenter extends BasePresenter<CustomerAddShieldContract.View> implements CustomerAddShieldContract.Presenter {
    /**
     * Next page index to request for each list. It starts at 0 and advances only after a
     * successful load, so a failed request retries the same page.
     */
    private int customerPage = 0;
    private int cluePage = 0;
    private List<CustomerRecord> customerList;
    private List<CustomerRecord> clueList;
    private CustomerAddShieldContract.Model model;

    public CustomerAddShieldPresenter(){
        customerList = new ArrayList<>();
        clueList = new ArrayList<>();
        model = new CustomerAddShieldModel();
    }

    public List<CustomerRecord> getCustomerList() {
        return customerList;
    }

    public List<CustomerRecord> getClueList() {
        return clueList;
    }

    @Override
    public void loadCustomerList(final boolean type, boolean reload) {
        if (!isViewAttached()) return;

        if(reload){
            if(type){
                customerPage = 0;
                customerList.clear();
            }else{
                cluePage = 0;
                clueList.clear();
            }
        }
        model.getCustomerList(mView.getHttpTag(), type, type ? customerPage : cluePage, new HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>>() {
            @Override
            public void onSuccess(ServiceEntities<SlicePage<CustomerRecord>> serviceEntities) {
                // A response with no entities is routed to onError with code -1, so the view sees
                // an error and neither the list nor its page counter changes.
                if(serviceEntities.getEntities()==null || serviceEntities.getEntities().size()==0){
                    onError(-1,"数据异常");
                    return;
                }
                SlicePage<CustomerRecord> page = serviceEntities.getEntities().get(0);
                List<CustomerRecord> list = page.getContent();
                if(type){
                    customerList.addAll(list);
                    customerPage++;
                }else {
                    clueList.addAll(list);
                    cluePage++;
                }

                boolean isHasMore = !page.isLast();
                mView.setLoadMoreEnable(type,isHasMore);
                mView.notifyList(type);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onFinish() {
                mView.onLoadFinish(type);
            }
        });
    }

    @Override
    public void addShieldCustomer(final boolean type, final int position) {
        if (!isViewAttached()) return;
        // The position must be valid for the list chosen by type. Only the record's id goes into
        // the request body, with shield always set to true.
        CustomerRecord customerRecord = type?customerList.get(position):clueList.get(position);
        ShieldCustomerBody shieldCustomerBody = new ShieldCustomerBody();
        shieldCustomerBody.setId(customerRecord.getId());
        shieldCustomerBody.setShield(true);
        model.addShieldCustomer(mView.getHttpTag(),
                position, shieldCustomerBody,
                new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> voidServiceEntities) {
                // The view receives the same type and position so it can update that row; the
                // presenter's own lists are not changed here.
                mView.onAddShieldSuccess(type,position);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code,msg);
            }
        });
    }

}
