/*
 * Creates a customer by forwarding a CustomerBody to ApiService.addCustomer.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerBody;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerAddContract;

import com.alibaba.fastjson.JSONObject;

public class CustomerAddModel implements CustomerAddContract.Model {

    /**
     * 添加客户
     * @param context
     * @param customerBody
     * @param httpCallBack
     */
    @Override
    public void addCustomer(Context context, CustomerBody customerBody, HttpCallBack<ServiceEntities<JSONObject>> httpCallBack) {
        // The response payload is a fastjson JSONObject rather than a typed bean, so callers read
        // its fields by key.
        ApiService.addCustomer(context, customerBody, httpCallBack);
    }
}
