/*
 * Maintains the conversation list for the logged-in user. Server chat records are saved one by one
 * through IMClient, and then the list is rebuilt from IMClient's local conversation store. The
 * unread counts of all entries are summed and pushed to the view after each rebuild and on each
 * open. A conversation opens directly when its record has a customer employee id. Otherwise the
 * customer detail is fetched first and copied onto the record.
 */
package cn.aldenix.platform.ui.presenter;

import android.content.Context;

import cn.aldenix.platform.bean.ChatContract;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.data.db.entities.IMChatRecordEntity;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.MessageListContract;
import cn.aldenix.platform.ui.model.MessageListModel;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter extends BasePresenter<MessageListContract.View> implements MessageListContract.Presenter {

    private MessageListContract.Model model;

    /**
     * Read once in the constructor, so user info must be present in UserUtil when this presenter
     * is created.
     */
    private String userId = "";

    private List<IMChatRecordEntity> list = new ArrayList<>();

    public List<IMChatRecordEntity> getList() {
        return list;
    }

    public MessageListPresenter() {
        model = new MessageListModel();
        userId = String.valueOf(UserUtil.getInstance().getUserInfo().getId());
    }

    @Override
    public void loadMessageList() {
        if (!isViewAttached()) return;
        model.getChatList(mView.getHttpTag(), userId, new HttpCallBack<Result<List<ChatContract>>>() {

            @Override
            public void onSuccess(Result<List<ChatContract>> result) {
                // Records are saved and the local list is rebuilt only on a successful result. A
                // failed result is routed to onError, and no local rebuild follows.
                if (result.isSuccess()) {
                    List<ChatContract> records = result.getResultData();
                    for (ChatContract record : records) {
                        IMClient.getInstance().saveIMMessage(record);
                    }
                    loadLocalMessageList();
                } else {
                    onError(-1, result.getInfo());
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                mView.onError(errorNo, errorMsg);
            }

            @Override
            public void onFinish() {
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void loadLocalMessageList() {
        if (!isViewAttached()) return;
        // The same list object is cleared and refilled rather than replaced, so references
        // obtained through getList stay valid.
        list.clear();
        List<IMChatRecordEntity> allRecord = IMClient.getInstance().loadConversationList();
        list.addAll(allRecord);
        mView.notifyList();
        notifyUnReadCount();
    }

    @Override
    public void openIMChat(IMChatRecordEntity chatRecord, Context mContext) {
        if(!isViewAttached())return;
        // The count is computed from the current list, and opening does not change it here.
        notifyUnReadCount();
        if (chatRecord.getCustomerEmployeeId() != null) {
            IMClient.getInstance().openIMChatActivity(mContext, chatRecord);
            IMClient.getInstance().updateConversation(chatRecord);
        } else {
            model.getCustomerDetail(mView.getHttpTag(), userId, chatRecord.getCustomerId(), new HttpCallBack<ServiceEntities<CustomerRecord>>() {
                
                
                @Override
                public void onSuccess(ServiceEntities<CustomerRecord> result) {
                    // Null or empty entities are reported as an error with an empty message. The
                    // first entity's id and intention are written onto the record object, so a
                    // later open of that same object takes the direct path without a lookup.
                    if (result.getEntities() == null || result.getEntities().size() == 0) {
                        onError(-1, "");
                        return;
                    }
                    CustomerRecord customerRecord = result.getEntities().get(0);
                    chatRecord.setCustomerEmployeeId(String.valueOf(customerRecord.getId()));
                    chatRecord.setIntention(customerRecord.isIntention());
                    IMClient.getInstance().openIMChatActivity(mContext, chatRecord);
                    IMClient.getInstance().updateConversation(chatRecord);
                }
                @Override
                public void onStart() {
                    mView.showLoading();
                }

                @Override
                public void onError(int errorNo, String errorMsg) {
                    mView.onError(errorNo, errorMsg);
                }

                @Override
                public void onFinish() {
                    mView.hideLoading();
                }
            });
        }
    }

    /**
     * Sums getUnreadCount over every entry in the list, so an empty list reports 0.
     */
    private void notifyUnReadCount(){
        if(list==null)return;
        int count=0;
        for(IMChatRecordEntity entity:list){
            count+=entity.getUnreadCount();
        }
        mView.setUnReadCount(count);
    }
}
