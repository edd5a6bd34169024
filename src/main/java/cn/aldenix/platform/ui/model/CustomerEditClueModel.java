/*
 * Loads a customer record to fill the clue form and saves the edited clue info.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerClueBody;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerEditClueContract;

public class CustomerEditClueModel implements CustomerEditClueContract.Model {

    /**
     * 保存客户基本信息
     * @param context
     * @param customerClueBody
     * @param httpCallBack
     */
    @Override
    public void saveCustomerClueInfo(Context context, CustomerClueBody customerClueBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // The save goes through ApiService.updateCustomerRemark and its callback carries no
        // payload, so the updated record must be fetched again with getCustomerDetail.
        ApiService.updateCustomerRemark(context, customerClueBody, httpCallBack);
    }

    /**
     * 获取客户详情
     *
     * @param context
     * @param customerId
     * @param httpCallBack
     */
    @Override
    public void getCustomerDetail(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRecord>> httpCallBack) {
        // This is the same request as CustomerDetailModel.getCustomerDetail.
        ApiService.getCustomerDetail(context, customerId, httpCallBack);
    }
}
