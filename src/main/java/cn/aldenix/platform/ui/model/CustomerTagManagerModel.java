/*
 * Forwards customer tag requests from the tag manager screen to ApiService. Each method hands the
 * caller's callback straight through, so results arrive there. Only the full tag list is scoped to
 * a company, which is the default company held by UserUtil at call time. The other calls take the
 * customer id or a prepared body from the caller.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CustomerTag;
import cn.aldenix.platform.bean.CustomerTagGroup;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CustomerCustomTagBody;
import cn.aldenix.platform.bean.body.CustomerTagBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerTagManagerContract;

public class CustomerTagManagerModel implements CustomerTagManagerContract.Model {
    @Override
    public void getCustomerAllTags(Context context, HttpCallBack<ServiceEntities<CustomerTagGroup>> callBack) {
        // The default company must already be set, because its id is read here without a check.
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getCustomerDefaultTags(context, company.getId(), callBack);
    }

    @Override
    public void getCustomerCurrentTags(Context context, Integer customerId, HttpCallBack<ServiceEntities<CustomerTag>> callBack) {
        ApiService.getCustomerTags(context, customerId, callBack);
    }

    @Override
    public void saveCustomerTags(Context context, CustomerTagBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        ApiService.setCustomerTags(context, body, callBack);
    }

    @Override
    public void addCustomerCustomTag(Context context, CustomerCustomTagBody body, HttpCallBack<ServiceEntities<CustomerTag>> callBack) {
        ApiService.addCustomerCustomTag(context, body, callBack);
    }
}
