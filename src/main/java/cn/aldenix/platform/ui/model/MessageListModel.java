/*
 * Loads the chat contact list for an IM server string and the detail record of one customer. Each
 * request is delegated to ApiService with the caller's callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ChatContract;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.MessageListContract;

import java.util.List;

public class MessageListModel implements MessageListContract.Model {
    @Override
    public void getChatList(Context context, String imServer, HttpCallBack<Result<List<ChatContract>>> callBack) {
        ApiService.getChatContactList(context, imServer, callBack);
    }

    @Override
    public void getCustomerDetail(Context context, String customerId, String companyId, HttpCallBack<ServiceEntities<CustomerRecord>> callBack) {
        // The method receives customerId then companyId but passes them to ApiService as
        // companyId, customerId. Keep this order in mind when changing either signature.
        ApiService.getCustomerDetail(context, companyId, customerId, callBack);
    }
}
