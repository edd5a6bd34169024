/*
 * Searches the default company's customers by keyword, one page at a time.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerSearchContract;

public class CustomerSearchModel implements CustomerSearchContract.Model {

    /**
     * 搜索客户
     * @param context
     * @param keyword
     * @param httpCallBack
     */
    @Override
    public void searchCustomer(Context context, String keyword, int page, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> httpCallBack) {
        // The arguments go in the order company id, keyword, page, with no page size, unlike
        // CustomerModel.getCustomerList, which also takes a keyword.
        ApiService.searchCustomer(context, UserUtil.getInstance().getDefaultCompany().getId(), keyword, page, httpCallBack);
    }

}
