/*
 * Pages through the default company's customers, with an optional key flag and keyword filter.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerContract;

public class CustomerModel implements CustomerContract.Model {

    /**
     * 获取客户列表
     * @param context
     * @param page
     * @param limit
     * @param httpCallBack
     */
    @Override
    public void getCustomerList(Context context, int page, int limit, Boolean key,String keyword , HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> httpCallBack) {
        // ApiService.getCustomerList takes limit before page, the reverse of this method's
        // parameters. key is a boxed Boolean, so null reaches ApiService unchanged.
        ApiService.getCustomerList(context, UserUtil.getInstance().getDefaultCompany().getId(), limit, page, key, keyword, httpCallBack);
    }
}
