package cn.aldenix.platform.data.db.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.text.TextUtils;

import cn.aldenix.platform.http.netty.model.IMConstant;
import cn.aldenix.platform.http.netty.model.IMMsgBody;
import cn.aldenix.platform.http.netty.model.IMMsgRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息表: one chat message. direct is IMType.IM_DIRECT_SEND (1) for the employee's own messages and
 * IM_DIRECT_RECEIVE (0) for the customer's; msgStatus is IMType.IM_STATUS_*. The message
 * attributes (image url, coupon name...) are kept as a JSON object of strings in the attr column.
 */
@Entity(tableName = "IMMessageEntity",
        foreignKeys = @ForeignKey(entity = IMChatRecordEntity.class, parentColumns = "id", childColumns = "chat_id", onDelete = ForeignKey.CASCADE),
        indices = {@Index(value = {"chat_id", "msg_id"}, unique = true)})
public class IMMessageEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long id;

    @ColumnInfo(name = "chat_id")
    private Long chatId;//会话id

    @ColumnInfo(name = "msg_id")
    private String msgId;

    @ColumnInfo(name = "employee_id")
    private String employeeId;

    @ColumnInfo(name = "customer_id")
    private String customerId;

    @ColumnInfo(name = "direct")
    private int direct;

    @ColumnInfo(name = "customer_name")
    private String customerName;

    @ColumnInfo(name = "customer_avatar")
    private String customerAvatar;

    @ColumnInfo(name = "read")
    private boolean read;

    @ColumnInfo(name = "msg_type")
    private String msgType;

    @ColumnInfo(name = "message")
    private String message;

    @ColumnInfo(name = "action_time")
    private long actionTime;

    @ColumnInfo(name = "attr")
    private String attrJson;

    @ColumnInfo(name = "deleted")
    private boolean deleted;

    @ColumnInfo(name = "msg_status")
    private int msgStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChatId() {
        return chatId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public String getAttrJson() {
        return attrJson;
    }

    public void setAttrJson(String attrJson) {
        this.attrJson = attrJson;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    /**
     * The attributes parsed from attrJson; a new map each call, empty when there are none.
     * Changing it does not change this message, use setAttr for that.
     */
    public Map<String, String> getAttr() {
        if (TextUtils.isEmpty(attrJson)) {
            return new HashMap<>();
        }
        Map<String, String> attr = JSON.parseObject(attrJson, new TypeReference<HashMap<String, String>>() {
        });
        return attr == null ? new HashMap<String, String>() : attr;
    }

    /**
     * Sets one attribute and writes the whole map back to attrJson.
     */
    public void setAttr(String key, String value) {
        Map<String, String> attr = getAttr();
        attr.put(key, value);
        attrJson = JSON.toJSONString(attr);
    }

    /**
     * The "chat" frame that sends this message: the employee is the sender (subject EMPLOYEE),
     * the attributes go as properties.
     */
    public IMMsgRequest getIMMessageRequest() {
        IMMsgBody body = new IMMsgBody();
        body.setChannel("APP");
        body.setSubject(IMConstant.IM_SUBJECT_EMPLOYEE);
        body.setSubjectId(employeeId);
        body.setMsgId(msgId);
        body.setMsgType(msgType);
        body.setMessage(message);
        body.setEmployeeId(employeeId);
        body.setCustomerId(customerId);
        body.setCustomerName(customerName);
        body.setCustomerAvatar(customerAvatar);
        body.setActionTime(actionTime);
        body.setProperties(getAttr());
        IMMsgRequest request = new IMMsgRequest();
        request.setAction(IMConstant.IM_ACTION_REQUEST_CHAT);
        request.setBody(body);
        return request;
    }

    /**
     * Takes the server's copy of this message into this stored row. id, chatId, read and deleted
     * stay; the attributes are merged, the server's values winning, so local ones such as the
     * image path are kept.
     */
    public void updateData(IMMessageEntity entity) {
        this.msgId = entity.getMsgId();
        this.employeeId = entity.getEmployeeId();
        this.customerId = entity.getCustomerId();
        this.direct = entity.getDirect();
        this.customerName = entity.getCustomerName();
        this.customerAvatar = entity.getCustomerAvatar();
        this.msgType = entity.getMsgType();
        this.message = entity.getMessage();
        this.actionTime = entity.getActionTime();
        this.msgStatus = entity.getMsgStatus();
        Map<String, String> attr = getAttr();
        attr.putAll(entity.getAttr());
        this.attrJson = JSON.toJSONString(attr);
    }

    /**
     * Messages with the same msgId are the same message, whether read from the database, built
     * here or received again from the server. Without a msgId only the object itself is equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IMMessageEntity) || msgId == null) {
            return false;
        }
        return msgId.equals(((IMMessageEntity) obj).getMsgId());
    }

    @Override
    public int hashCode() {
        return msgId == null ? super.hashCode() : msgId.hashCode();
    }
}
