/*
 * Fetches a customer's remark details by customer id.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerRemarkContract;

public class CustomerRemarkModel implements CustomerRemarkContract.Model {

    /**
     * 获取客户备注详情
     * @param context
     * @param customerId
     * @param httpCallBack
     */
    @Override
    public void getCustomerRemark(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRemark>> httpCallBack) {
        // Not scoped to a company: the customer id alone identifies the request, and the result
        // arrives as a CustomerRemark.
        ApiService.getCustomerRemark(context, customerId, httpCallBack);
    }
}
