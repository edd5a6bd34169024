/*
 * Reads chat history and clears unread counts for one customer conversation. Both are keyed by the
 * customer id from IMCustomerInfo and the logged-in user's id from UserUtil. Both calls use Result
 * rather than ServiceEntities as the callback wrapper.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.http.netty.model.IMMsgBody;
import cn.aldenix.platform.ui.contract.IMChatContract;

import java.util.List;

public class IMChatModel implements IMChatContract.Model {
    @Override
    public void getMessageList(Context context, IMCustomerInfo info, long next, HttpCallBack<Result<List<IMMsgBody>>> callBack) {
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        // The user id is turned into a String with String.valueOf before sending. next is a long
        // paging cursor passed through unchanged.
        ApiService.getChatMessageList(context, info.getCustomerId(), String.valueOf(userInfo.getId()), next, callBack);
    }

    @Override
    public void clearUnReadMessageCount(Context context, IMCustomerInfo info, HttpCallBack<Result<Void>> callBack) {
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        ApiService.clearUnReadMessageCount(context, info.getCustomerId(), String.valueOf(userInfo.getId()), callBack);
    }
}
