/*
 * Declares the interfaces for listing shielded customers page by page and cancelling a shield. The
 * view callbacks take the same flags as the presenter methods (bottomSheet and position,
 * isRefresh, notify), so a presenter can hand them back unchanged after each request.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CustomerShieldManageContract {

  interface View extends BaseView {

    void onCancelShieldSuccess(boolean bottomSheet, int position);

    void onLoadFinish(boolean isRefresh);

    void setLoadMoreEnable(boolean enable, boolean isRefresh);

    void notifyList(boolean notify);

  }

  interface Model{

    /**
     * Needs a customer id and a ShieldCustomerBody, while Presenter.cancelShieldCustomer gets only
     * a list position, so the presenter must map that position to the customer itself.
     */
    void cancelShieldCustomer(Context context, int customerId,
                              ShieldCustomerBody shieldCustomerBody,
                              HttpCallBack<ServiceEntities<Void>> callBack);

    /**
     * No page number is passed, only isRefresh, so any position within the paged list has to be
     * tracked by the model implementation.
     */
    void getShieldCustomer(Context context, boolean isRefresh, int companyId,
                           HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack);
  }

  interface Presenter {

    void cancelShieldCustomer(boolean bottomSheet, int position);

    void loadShieldCustomerList(boolean isRefresh, boolean notify);

  }

}
