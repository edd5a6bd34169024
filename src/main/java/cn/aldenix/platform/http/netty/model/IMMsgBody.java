package cn.aldenix.platform.http.netty.model;

import android.text.TextUtils;

import cn.aldenix.platform.data.db.entities.IMMessageEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * Body of a chat frame, used by every action:
 * <ul>
 * <li>appconnect (request): channel, subject, subjectId, uniqueId and, on reconnect, reconnectUUID.</li>
 * <li>connect_result (response): success and message (the reconnect UUID on success, the reason
 * otherwise).</li>
 * <li>chat (both ways) and the history/contact lists over HTTP: msgId, msgType (IMType), message,
 * employeeId, customerId, customerName, customerAvatar, actionTime (epoch ms), properties (the
 * message attributes, keys in IMConstant) and subject/subjectId of the sender (EMPLOYEE or
 * CUSTOMER).</li>
 * </ul>
 */
public class IMMsgBody {
    private String channel;//APP
    private String subject;//发送方类型 EMPLOYEE / CUSTOMER
    private String subjectId;//发送方id
    private String uniqueId;//账号id
    private String reconnectUUID;

    private boolean success;
    private String message;//聊天内容, 或连接结果说明

    private String msgId;
    private String msgType;
    private String employeeId;
    private String customerId;
    private String customerName;
    private String customerAvatar;
    private long actionTime;
    private Map<String, String> properties;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getReconnectUUID() {
        return reconnectUUID;
    }

    public void setReconnectUUID(String reconnectUUID) {
        this.reconnectUUID = reconnectUUID;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * The chat message this body carries, as a local entity: sent by the employee (direct 1) when
     * the subject is EMPLOYEE, else received (direct 0); status success, since it came from the
     * server. Null when the body holds no message (no msgId). Not part of the JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    public IMMessageEntity getIMMessageEntity() {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        IMMessageEntity entity = new IMMessageEntity();
        entity.setMsgId(msgId);
        entity.setMsgType(msgType);
        entity.setMessage(message);
        entity.setEmployeeId(employeeId);
        entity.setCustomerId(customerId);
        entity.setCustomerName(customerName);
        entity.setCustomerAvatar(customerAvatar);
        entity.setActionTime(actionTime);
        entity.setDirect(IMConstant.IM_SUBJECT_EMPLOYEE.equals(subject) ? IMType.IM_DIRECT_SEND : IMType.IM_DIRECT_RECEIVE);
        entity.setMsgStatus(IMType.IM_STATUS_SUCCESS);
        if (properties != null) {
            entity.setAttrJson(JSON.toJSONString(properties));
        }
        return entity;
    }
}
