package cn.aldenix.platform.http.netty.service;

import android.content.Context;
import android.text.TextUtils;

import cn.aldenix.platform.bean.ChatContract;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.data.db.daos.IMChatRecordDao;
import cn.aldenix.platform.data.db.daos.IMMessageDao;
import cn.aldenix.platform.data.db.entities.IMChatRecordEntity;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.http.netty.MyFutureListener;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.http.netty.model.IMMsgBody;
import cn.aldenix.platform.http.netty.model.IMMsgRequest;
import cn.aldenix.platform.ui.IMChatActivity;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class IMClient {

    public static final int EVENTBUS_IM_REFRESH = 1000;
    public static final int EVENTBUS_IM_CONNECTED = 1001;
    public static final int EVENTBUS_IM_DISCONNECTED = 1002;
    public static final int EVENTBUS_IM_LOGOUT = 1003;
    public static final int EVENTBUS_IM_LIST_REFRESH = 1006;

    private static IMClient instance = null;

    public static IMClient getInstance() {
        if (instance == null) {
            instance = new IMClient();
        }
        return instance;
    }

    private IMClient() {
    }

    public void openIMChatActivity(Context context, int customerId) {
        RxDialogLoading currentDialog;
        currentDialog = new RxDialogLoading(context);
        ApiService.getCustomerDetail(context, customerId, new HttpCallBack<ServiceEntities<CustomerRecord>>() {
            @Override
            public void onSuccess(ServiceEntities<CustomerRecord> result) {
                if (result == null || result.getEntities() == null || result.getEntities().size() == 0) {
                    onError(-1, "无此用户");
                    return;
                }
                CustomerRecord customerRecord = result.getEntities().get(0);
                openIMChatActivity(context, customerRecord);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.getInstance().show(context, message);
            }

            @Override
            public void onStart() {
                currentDialog.show();
            }

            @Override
            public void onFinish() {
                if (currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }
        });
    }

    public void openIMChatActivity(Context context, IMChatRecordEntity chatRecord) {
        IMCustomerInfo customerInfo = new IMCustomerInfo();
        customerInfo.setAvatar(chatRecord.getCustomerAvatar());
        customerInfo.setCustomerEmployeeId(chatRecord.getCustomerEmployeeId());
        customerInfo.setCustomerId(chatRecord.getCustomerId());
        customerInfo.setName(chatRecord.getCustomerName());
        customerInfo.setIntention(chatRecord.isIntention());
        customerInfo.setPhone(chatRecord.getPhone());
        IMChatActivity.start(context, customerInfo);
    }
    public void openIMChatActivity(Context context, CustomerRecord customerRecord) {
        IMCustomerInfo customerInfo = new IMCustomerInfo();
        customerInfo.setAvatar(customerRecord.getCustomer().getAvatar());
        customerInfo.setCustomerEmployeeId(String.valueOf(customerRecord.getId()));
        customerInfo.setCustomerId(String.valueOf(customerRecord.getCustomerId()));
        customerInfo.setName(customerRecord.getEmployeeCustomerRemark() != null && !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getName()) ? customerRecord.getEmployeeCustomerRemark().getName() : customerRecord.getCustomer().getNickName());
        customerInfo.setIntention(customerRecord.isIntention());
        customerInfo.setPhone((customerRecord.getEmployeeCustomerRemark() != null && !TextUtils.isEmpty(customerRecord.getEmployeeCustomerRemark().getPhone())) ? customerRecord.getEmployeeCustomerRemark().getPhone() : customerRecord.getCustomer().getPhone());
        IMChatActivity.start(context, customerInfo);
    }

    public void sendIMMessage(IMMessageEntity messageEntity, IMCustomerInfo entity, OnSendMessageListener onSendMessageListener) {
        createSendMessage(messageEntity, entity);
        saveSendMessage(messageEntity, entity);
        sendIMMessage(messageEntity, messageEntity.getIMMessageRequest(), onSendMessageListener);
    }

    public void saveSendIMMessage(IMMessageEntity messageEntity, IMCustomerInfo entity) {
        createSendMessage(messageEntity, entity);
        saveSendMessage(messageEntity, entity);
        EventBus.getDefault().post(new MessageEvent(EVENTBUS_IM_LIST_REFRESH));
    }

    public void sendIMMessage(IMMessageEntity messageEntity, IMMsgRequest request, OnSendMessageListener onSendMessageListener) {
        if (onSendMessageListener != null) {
            onSendMessageListener.onCreate(messageEntity);
        }
        NettyClient.getInstance().sendMessage(request, new MyFutureListener() {
            @Override
            public void success() {
                messageEntity.setMsgStatus(1);
                updateMessage(messageEntity);
                if (onSendMessageListener != null) {
                    onSendMessageListener.onResult(messageEntity);
                }
            }

            @Override
            public void error() {
                messageEntity.setMsgStatus(2);
                updateMessage(messageEntity);
                if (onSendMessageListener != null) {
                    onSendMessageListener.onResult(messageEntity);
                }
            }

        });
        EventBus.getDefault().post(new MessageEvent(EVENTBUS_IM_LIST_REFRESH));
    }

    private void createSendMessage(IMMessageEntity messageEntity, IMCustomerInfo entity) {
        //本地创建消息
        UUID uuid = UUID.randomUUID();

        messageEntity.setDirect(1);
        messageEntity.setMsgId(uuid.toString());
        messageEntity.setCustomerId(String.valueOf(entity.getCustomerId()));
        messageEntity.setEmployeeId(String.valueOf(UserUtil.getInstance().getUserInfo().getId()));
        messageEntity.setCustomerName(entity.getName());
        messageEntity.setCustomerAvatar(entity.getAvatar());
        messageEntity.setActionTime(System.currentTimeMillis());
        messageEntity.setMsgStatus(0);
    }

    private void saveSendMessage(IMMessageEntity messageEntity, IMCustomerInfo entity) {
        IMChatRecordEntity chatRecordEntity;
        IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
        chatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(IMUserUtil.getInstance().getImId(), messageEntity.getCustomerId());
        long chatId;
        if (chatRecordEntity != null) {
            chatRecordEntity.setMessageText(messageEntity.getMessage());
            chatRecordEntity.setActionTime(messageEntity.getActionTime());
            chatRecordEntity.setCustomerEmployeeId(entity.getCustomerEmployeeId());
            chatRecordEntity.setIntention(entity.isIntention());
            chatRecordEntity.setPhone(entity.getPhone());
            imChatRecordDao.update(chatRecordEntity);
            chatId = chatRecordEntity.getId();
        } else {
            chatRecordEntity = new IMChatRecordEntity();
            chatRecordEntity.setEmployeeId(messageEntity.getEmployeeId());
            chatRecordEntity.setCustomerId(messageEntity.getCustomerId());
            chatRecordEntity.setCustomerAvatar(entity.getAvatar());
            chatRecordEntity.setCustomerName(entity.getName());
            chatRecordEntity.setMessageText(messageEntity.getMessage());
            chatRecordEntity.setActionTime(messageEntity.getActionTime());
            chatRecordEntity.setCustomerEmployeeId(entity.getCustomerEmployeeId());
            chatRecordEntity.setIntention(entity.isIntention());
            chatRecordEntity.setPhone(entity.getPhone());
            chatRecordEntity.setUnreadCount(0);
            chatId = imChatRecordDao.save(chatRecordEntity);
        }
        messageEntity.setMsgStatus(0);
        messageEntity.setChatId(chatId);
        IMMessageDao imMessageDao = IMUserUtil.getInstance().getDatabase().imMessageDao();
        messageEntity.setId(imMessageDao.save(messageEntity));
    }

    public void saveReceivedMessage(IMMessageEntity messageEntity) {
        String imId = IMUserUtil.getInstance().getImId();
        IMMessageEntity message;
        //防重复创建
        IMMessageDao imMessageDao = IMUserUtil.getInstance().getDatabase().imMessageDao();
        if (imMessageDao.hasMessage(imId, messageEntity.getMsgId()) > 0) {
            message = imMessageDao.getMessageByMsgId(imId, messageEntity.getMsgId());
            message.updateData(messageEntity);
            imMessageDao.update(message);
        } else {
            IMChatRecordEntity chatRecordEntity;
            IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
            chatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(imId, messageEntity.getCustomerId());
            long chatId;
            if (chatRecordEntity != null) {
                chatRecordEntity.setCustomerName(messageEntity.getCustomerName());
                chatRecordEntity.setCustomerAvatar(messageEntity.getCustomerAvatar());
                chatRecordEntity.setMessageText(messageEntity.getMessage());
                chatRecordEntity.setActionTime(messageEntity.getActionTime());
                chatRecordEntity.setUnreadCount(chatRecordEntity.getUnreadCount() + 1);
                imChatRecordDao.update(chatRecordEntity);
                chatId = chatRecordEntity.getId();
            } else {
                chatRecordEntity = new IMChatRecordEntity();
                chatRecordEntity.setEmployeeId(messageEntity.getEmployeeId());
                chatRecordEntity.setCustomerId(messageEntity.getCustomerId());
                chatRecordEntity.setCustomerAvatar(messageEntity.getCustomerAvatar());
                chatRecordEntity.setCustomerName(messageEntity.getCustomerName());
                chatRecordEntity.setMessageText(messageEntity.getMessage());
                chatRecordEntity.setActionTime(messageEntity.getActionTime());
                chatRecordEntity.setUnreadCount(1);
                chatId = imChatRecordDao.save(chatRecordEntity);
            }

            messageEntity.setMsgStatus(1);
            messageEntity.setChatId(chatId);
            imMessageDao.save(messageEntity);
        }
    }

    public void saveIMMessageList(List<IMMsgBody> messageList, IMCustomerInfo entity) {
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
        IMMessageDao imMessageDao = IMUserUtil.getInstance().getDatabase().imMessageDao();
        IMMessageEntity cr = messageList.get(0).getIMMessageEntity();
        String imId = IMUserUtil.getInstance().getImId();
        IMChatRecordEntity chatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(imId, entity.getCustomerId());
        IMChatRecordEntity crnew;
        long chatId;
        if (chatRecordEntity != null) {
            chatRecordEntity.setCustomerAvatar(cr.getCustomerAvatar());
            chatRecordEntity.setCustomerName(cr.getCustomerName());
            chatRecordEntity.setMessageText(cr.getMessage());
            chatRecordEntity.setActionTime(cr.getActionTime());
            chatRecordEntity.setUnreadCount(0);
            imChatRecordDao.update(chatRecordEntity);
            chatId = chatRecordEntity.getId();
        } else {
            crnew = new IMChatRecordEntity();
            crnew.setEmployeeId(cr.getEmployeeId());
            crnew.setCustomerId(cr.getCustomerId());
            crnew.setCustomerAvatar(cr.getCustomerAvatar());
            crnew.setCustomerName(cr.getCustomerName());
            crnew.setMessageText(cr.getMessage());
            crnew.setActionTime(cr.getActionTime());
            crnew.setCustomerEmployeeId(entity.getCustomerEmployeeId());
            crnew.setIntention(entity.isIntention());
            crnew.setPhone(entity.getPhone());
            crnew.setUnreadCount(0);
            chatId = imChatRecordDao.save(crnew);
        }

        for (IMMsgBody ms : messageList) {
            IMMessageEntity message = ms.getIMMessageEntity();
            //防重复创建
            if (imMessageDao.hasMessage(imId, message.getMsgId()) > 0) {
                IMMessageEntity message1 = imMessageDao.getMessageByMsgId(imId, message.getMsgId());
                message1.updateData(message);
                imMessageDao.update(message1);
            } else {
                message.setChatId(chatId);
                imMessageDao.save(message);
            }
        }
    }

    public void saveIMMessage(ChatContract chatConvertEntity) {
        IMMsgBody chatMessage = chatConvertEntity.getNewestMessage();
        if (chatMessage == null) {
            return;
        }
        IMMessageEntity message = chatMessage.getIMMessageEntity();
        String imId = IMUserUtil.getInstance().getImId();
        IMMessageDao imMessageDao = IMUserUtil.getInstance().getDatabase().imMessageDao();

        //防重复创建
        if (imMessageDao.hasMessage(imId, message.getMsgId()) > 0) {
            IMMessageEntity message1 = imMessageDao.getMessageByMsgId(imId, message.getMsgId());
            message1.updateData(message);
            imMessageDao.update(message1);
        } else {
            IMChatRecordEntity chatRecordEntity;
            long chatId;
            IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
            chatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(imId, message.getCustomerId());
            if (chatRecordEntity != null) {
                chatRecordEntity.setCustomerAvatar(chatConvertEntity.getCustomerAvatar());
                chatRecordEntity.setCustomerName(chatConvertEntity.getCustomerName());
                chatRecordEntity.setMessageText(message.getMessage());
                chatRecordEntity.setActionTime(message.getActionTime());
                chatRecordEntity.setUnreadCount(chatConvertEntity.getUnreadCount());
                chatRecordEntity.setCustomerEmployeeId(chatConvertEntity.getEmployeeCustomerId());
                chatRecordEntity.setIntention(chatConvertEntity.isIntention());
                chatRecordEntity.setPhone(chatConvertEntity.getCustomerPhone());
                imChatRecordDao.update(chatRecordEntity);
                chatId = chatRecordEntity.getId();
            } else {
                chatRecordEntity = new IMChatRecordEntity();
                chatRecordEntity.setEmployeeId(message.getEmployeeId());
                chatRecordEntity.setCustomerId(chatConvertEntity.getCustomerId());
                chatRecordEntity.setCustomerAvatar(chatConvertEntity.getCustomerAvatar());
                chatRecordEntity.setCustomerName(chatConvertEntity.getCustomerName());
                chatRecordEntity.setMessageText(message.getMessage());
                chatRecordEntity.setActionTime(message.getActionTime());
                chatRecordEntity.setUnreadCount(chatConvertEntity.getUnreadCount());
                chatRecordEntity.setCustomerEmployeeId(chatConvertEntity.getEmployeeCustomerId());
                chatRecordEntity.setIntention(chatConvertEntity.isIntention());
                chatRecordEntity.setPhone(chatConvertEntity.getCustomerPhone());
                chatId = imChatRecordDao.save(chatRecordEntity);
            }
            message.setMsgStatus(1);
            message.setChatId(chatId);
            imMessageDao.save(message);
        }
    }

    //会话表
    public void upConversationUnReadNum(String customerId) {
        IMChatRecordEntity imChatRecordEntity;
        IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return;
        }
        imChatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(imId, customerId);
        if (imChatRecordEntity != null) {
            imChatRecordEntity.setUnreadCount(imChatRecordEntity.getUnreadCount() + 1);
            imChatRecordDao.update(imChatRecordEntity);
        }
    }

    public void setConversationUnReadNum(String customerId, int count) {
        IMChatRecordEntity imChatRecordEntity;
        IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return;
        }
        imChatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(imId, customerId);
        if (imChatRecordEntity != null) {
            imChatRecordEntity.setUnreadCount(count);
            imChatRecordDao.update(imChatRecordEntity);
        }
    }

    public void downConversationUnReadNum(String customerId) {
        IMChatRecordEntity imChatRecordEntity;
        IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return;
        }
        imChatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(imId, customerId);
        if (imChatRecordEntity != null) {
            imChatRecordEntity.setUnreadCount(imChatRecordEntity.getUnreadCount() == 0 ? 0 : imChatRecordEntity.getUnreadCount() - 1);
            imChatRecordDao.update(imChatRecordEntity);
        }
    }

    public void updateConversation(IMChatRecordEntity imChatRecordEntity) {
        IMUserUtil.getInstance().getDatabase().imChatRecordDao().update(imChatRecordEntity);
    }

    public Long saveConversation(IMChatRecordEntity imConversationEntity) {
        IMChatRecordDao imChatRecordDao = IMUserUtil.getInstance().getDatabase().imChatRecordDao();
        IMChatRecordEntity chatRecordEntity;
        long chatId;
        String imId = IMUserUtil.getInstance().getImId();
        chatRecordEntity = imChatRecordDao.queryItemWhereCustomerId(imId, imConversationEntity.getCustomerId());
        imConversationEntity.setEmployeeId(imId);
        if (chatRecordEntity != null) {
            chatId = chatRecordEntity.getId();
            imConversationEntity.setId(chatId);
            imChatRecordDao.update(imConversationEntity);
        } else {
            chatId = imChatRecordDao.save(imConversationEntity);
        }
        return chatId;
    }

    public IMChatRecordEntity getConversationById(Long id) {
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return null;
        }
        return IMUserUtil.getInstance().getDatabase().imChatRecordDao().queryItemWhereId(imId, id);
    }

    public IMChatRecordEntity getUniqueConversationById(String customerId) {
        IMChatRecordEntity chatRecordEntity;
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return new IMChatRecordEntity();
        }
        chatRecordEntity = IMUserUtil.getInstance().getDatabase().imChatRecordDao().queryItemWhereCustomerId(imId, customerId);
        return chatRecordEntity != null ? chatRecordEntity : new IMChatRecordEntity();
    }

    public IMChatRecordEntity getUniqueConversationById(long chatId) {
        IMChatRecordEntity chatRecordEntity;
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return new IMChatRecordEntity();
        }
        chatRecordEntity = IMUserUtil.getInstance().getDatabase().imChatRecordDao().queryItemWhereId(imId, chatId);
        return chatRecordEntity != null ? chatRecordEntity : new IMChatRecordEntity();
    }

    public boolean hasMsgId(String msgId) {
        IMMessageDao imMessageDao = IMUserUtil.getInstance().getDatabase().imMessageDao();
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return false;
        }
        return imMessageDao.hasMessage(imId, msgId) > 0;
    }

    public void deleteConversation(String employeeID) {
    }

    public void deleteMessage(Long id) {
    }

    public void delMessageByConversationId(Long chatId) {
    }

    public void retainConversation(List<String> list) {
    }

    public void updateMessage(IMMessageEntity imMessageEntity) {
        IMUserUtil.getInstance().getDatabase().imMessageDao().update(imMessageEntity);
    }

    public List<IMMessageEntity> getAllMessage(Long chatId, int page) {
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return new ArrayList<>();
        }
        return IMUserUtil.getInstance().getDatabase().imMessageDao().queryMessageListByIdWithLimit(imId, chatId, page * 20);
    }

    public long getAllMessageCount(Long chatId) {
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return 0;
        }
        return IMUserUtil.getInstance().getDatabase().imMessageDao().queryMessageCountWhereId(imId, chatId);
    }

    public IMMessageEntity getMessage(String msgId) {
        IMMessageEntity imMessageEntity;
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return new IMMessageEntity();
        }
        imMessageEntity = IMUserUtil.getInstance().getDatabase().imMessageDao().getMessageByMsgId(imId, msgId);
        return imMessageEntity != null ? imMessageEntity : new IMMessageEntity();
    }

    public void deleteConversation(long id) {
        Long chatId;
        chatId = id;
        delMessageByConversationId(chatId);
    }

    public List<IMChatRecordEntity> loadConversationList() {
        String imId = IMUserUtil.getInstance().getImId();
        if (imId == null) {
            return new ArrayList<>();
        }
        return IMUserUtil.getInstance().getDatabase().imChatRecordDao().queryChatList(imId);
    }

    public int getUnreadMsgCount() {
        List<IMChatRecordEntity> cr = loadConversationList();
        int count = 0;
        for (IMChatRecordEntity crs : cr) {
            count += crs.getUnreadCount();
        }
        return count;
    }

    public interface OnSendMessageListener {
        void onCreate(IMMessageEntity message);

        void onResult(IMMessageEntity message);
    }
}
