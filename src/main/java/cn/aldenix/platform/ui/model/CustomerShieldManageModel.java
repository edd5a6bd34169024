/*
 * Serves shield management. It pages through customers with getShieldCustomerList, passing true as
 * the final flag, and sends a shield request whose body decides its effect. Both requests use the
 * same ApiService calls as CustomerAddShieldModel.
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
import cn.aldenix.platform.ui.contract.CustomerShieldManageContract;

public class CustomerShieldManageModel implements CustomerShieldManageContract.Model {
    /**
     * 获取已屏蔽客户列表
     * @param context
     * @param page
     * @param httpCallBack
     */
    @Override
    public void getShieldCustomer(Context context, boolean mine, int page, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> httpCallBack) {
        // Same argument order as CustomerAddShieldModel.getCustomerList; only the last flag
        // differs, true here and false there.
        ApiService.getShieldCustomerList(context, UserUtil.getInstance().getDefaultCompany().getId(), page, mine, true, httpCallBack);
    }

    /**
     * 取消屏蔽客户
     * @param context
     * @param customerId
     * @param shieldCustomerBody
     * @param httpCallBack
     */
    @Override
    public void cancelShieldCustomer(Context context, int customerId, ShieldCustomerBody shieldCustomerBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // Uses shiledCustomer just as CustomerAddShieldModel.addShieldCustomer does, so the caller
        // must fill shieldCustomerBody for a cancel.
        ApiService.shiledCustomer(context, shieldCustomerBody, httpCallBack);
    }
}
