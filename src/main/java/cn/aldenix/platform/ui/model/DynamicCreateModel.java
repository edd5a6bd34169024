/*
 * Supplies the dynamic creation screen with its column list and config, and submits new dynamics,
 * all through ApiService with the caller's callback. Each call reads the default company from
 * UserUtil at that moment. Changing the default company between calls therefore changes which
 * company the requests target.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.DynamicColumn;
import cn.aldenix.platform.bean.DynamicConfig;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.DynamicBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.DynamicCreateContract;

public class DynamicCreateModel implements DynamicCreateContract.Model {
    @Override
    public void submitDynamic(Context context, DynamicBody body, HttpCallBack<ServiceEntities<Void>> callBack) {
        // Stamps the company id onto the caller's body before sending, overwriting any id already
        // set on it.
        Company company = UserUtil.getInstance().getDefaultCompany();
        body.setCompanyId(company.getId());
        ApiService.createDynamic(context,body,callBack);
    }

    @Override
    public void getDynamicColumn(Context context, HttpCallBack<ServiceEntities<DynamicColumn>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getDynamicColumns(context, company.getId(), callBack);
    }

    @Override
    public void getDynamicConfig(Context context, HttpCallBack<ServiceEntities<DynamicConfig>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getDynamicConfig(context, company.getId(), callBack);
    }
}
