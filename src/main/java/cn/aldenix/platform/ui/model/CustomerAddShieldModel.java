/*
 * Serves adding a customer to the shield list. It pages through the default company's customers
 * and sends a shield request for one of them. The list call shares
 * ApiService.getShieldCustomerList with CustomerShieldManageModel, and the two differ only in the
 * final boolean.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerAddShieldContract;

public class CustomerAddShieldModel implements CustomerAddShieldContract.Model {

    /**
     * 获取客户列表
     * @param context
     * @param page
     * @param httpCallBack
     */
    @Override
    public void getCustomerList(Context context, boolean mine, int page, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> httpCallBack) {
        // The arguments are company id, page, the caller's mine flag, then false, while
        // CustomerShieldManageModel.getShieldCustomer passes true in that last place.
        ApiService.getShieldCustomerList(context, UserUtil.getInstance().getDefaultCompany().getId(), page, mine, false, httpCallBack);
    }

    /**
     * 添加屏蔽客户
     * @param context
     * @param customerId
     * @param shieldCustomerBody
     * @param httpCallBack
     */
    @Override
    public void addShieldCustomer(Context context, int customerId,ShieldCustomerBody shieldCustomerBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // Sent through ApiService.shiledCustomer, the same call used by
        // CustomerDetailModel.shieldCustomer and CustomerShieldManageModel.cancelShieldCustomer,
        // so the body the caller fills in defines the request.
        ApiService.shiledCustomer(context, shieldCustomerBody, httpCallBack);
    }
}
