/*
 * Gathers the data for one customer's detail: the record itself, paged follow-ups, forms and
 * orders, interactions and current tags, plus the shield action. Each method is a separate request
 * with its own callback and no shared state, so they can be issued in any order. The form and
 * order lists are scoped to the default company in UserUtil. The other calls use only the customer
 * id, phone or body.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerFollow;
import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerInteraction;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerTag;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.Order;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CustomerDetailContract;

import java.util.List;

public class CustomerDetailModel implements CustomerDetailContract.Model {
    /**
     * 获取客户详情
     *
     * @param context
     * @param customerId
     * @param httpCallBack
     */
    @Override
    public void getCustomerDetail(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRecord>> httpCallBack) {
        // Uses only the customer id, and CustomerEditClueModel.getCustomerDetail makes the same
        // request.
        ApiService.getCustomerDetail(context,  customerId, httpCallBack);
    }

    /**
     * 获取客户跟进记录列表
     *
     * @param context
     * @param customerId
     * @param page
     * @param limit
     * @param httpCallBack
     */
    @Override
    public void getCustomerFollow(Context context, int customerId, int page, int limit, HttpCallBack<ServiceEntities<SlicePage<CustomerFollow>>> httpCallBack) {
        // Page and limit are passed through in that order, whereas CustomerModel.getCustomerList
        // passes limit before page.
        ApiService.getCustomerFollow(context, customerId, page, limit, httpCallBack);
    }

    /**
     * 屏蔽客户
     * @param context
     * @param shieldCustomerBody
     * @param httpCallBack
     */
    @Override
    public void shieldCustomer(Context context, ShieldCustomerBody shieldCustomerBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // This is the same shiledCustomer call the shield models use, and the body alone describes
        // the request.
        ApiService.shiledCustomer(context, shieldCustomerBody, httpCallBack);
    }

    /**
     * 获取客户表单列表
     * @param context
     * @param page
     * @param httpCallBack
     */
    @Override
    public void getCustomerFormList(Context context, Integer customerId, int page, HttpCallBack<ServiceEntities<EntityPage<CustomerForm>>> httpCallBack) {
        // customerId is a boxed Integer and is passed on as is. The company id comes from the
        // default company, which must be set.
        ApiService.getCustomerFormList(context, UserUtil.getInstance().getDefaultCompany().getId(), customerId, page, httpCallBack);
    }

    /**
     * 获取客户互动
     * @param context
     * @param customerId
     * @param phone
     * @param httpCallBack
     */
    @Override
    public void getCustomerInteractionList(Context context, Integer customerId, String phone, HttpCallBack<Result<List<CustomerInteraction>>> httpCallBack) {
        // This response uses Result wrapping a List instead of ServiceEntities, so its callback
        // unpacks a different envelope. The phone is sent along with the customer id.
        ApiService.getCustomerInteractionList(context, customerId, phone, httpCallBack);
    }

    /**
     * 获取客户关联订单列表
     * @param context
     * @param customerId
     * @param page
     * @param httpCallBack
     */
    @Override
    public void getCustomerOrderList(Context context, Integer customerId, int page, HttpCallBack<ServiceEntities<EntityPage<Order>>> httpCallBack) {
        // Uses the same argument shape as getCustomerFormList (default company id, customer id,
        // then page) and also returns an EntityPage.
        ApiService.getCustomerOrderList(context, UserUtil.getInstance().getDefaultCompany().getId(), customerId, page, httpCallBack);
    }

    /**
     * 获取标签
     * @param context
     * @param customerId
     * @param httpCallBack
     */
    @Override
    public void getCustomerCurrentTags(Context context, Integer customerId, HttpCallBack<ServiceEntities<CustomerTag>> httpCallBack) {
        // Fetches tags through ApiService.getCustomerTags using the customer id only.
        ApiService.getCustomerTags(context, customerId, httpCallBack);
    }
}
