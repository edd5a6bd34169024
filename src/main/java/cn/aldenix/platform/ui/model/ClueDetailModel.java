/*
 * Backs the customer clue detail screen: it fetches a customer's detail, forms and interactions,
 * moves the customer into intention customers, or shields them. Each method passes its work to one
 * ApiService call with the caller's callback. Transfer and form listing add the default company id
 * from UserUtil, while the others use only the data they are given.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.bean.CustomerInteraction;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.ClueDetailContract;

import java.util.List;

public class ClueDetailModel implements ClueDetailContract.Model {

    @Override
    public void getCustomerDetail(Context context, int customerId, HttpCallBack<ServiceEntities<CustomerRecord>> httpCallBack) {
        ApiService.getCustomerDetail(context, customerId, httpCallBack);
    }

    @Override
    public void transferCustomer(Context context, int customerId, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        ApiService.addIntentionCustomer(context, customerId, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }

    @Override
    public void shieldCustomer(Context context, ShieldCustomerBody shieldCustomerBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // The ShieldCustomerBody is passed as an object, not serialised to JSON here as the other
        // models do.
        ApiService.shiledCustomer(context,shieldCustomerBody, httpCallBack);
    }

    @Override
    public void getCustomerFormList(Context context, Integer customerId, int pageIndex, HttpCallBack<ServiceEntities<EntityPage<CustomerForm>>> httpCallBack) {
        ApiService.getCustomerFormList(context, UserUtil.getInstance().getDefaultCompany().getId(), customerId, pageIndex,httpCallBack);
    }

    @Override
    public void getCustomerInteractionList(Context context, Integer customerId, String address, HttpCallBack<Result<List<CustomerInteraction>>> httpCallBack) {
        // This call alone reports through a Result of a list rather than ServiceEntities, and the
        // address is passed on as given.
        ApiService.getCustomerInteractionList(context, customerId, address, httpCallBack);
    }
}
