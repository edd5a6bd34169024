/*
 * Posts a follow-up record for a customer by forwarding the caller's CustomerFollowBody to
 * ApiService.addCustomerFollow.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerFollowBody;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerAddFollowContract;

public class CustomerAddFollowModel implements CustomerAddFollowContract.Model {

    /**
     * 添加跟进记录
     * @param context
     * @param customerFollowBody
     * @param httpCallBack
     */
    @Override
    public void addCustomerFollow(Context context, CustomerFollowBody customerFollowBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // The body is sent exactly as the caller built it, and this model adds no company id or
        // any other field.
        ApiService.addCustomerFollow(context, customerFollowBody, httpCallBack);
    }
}
