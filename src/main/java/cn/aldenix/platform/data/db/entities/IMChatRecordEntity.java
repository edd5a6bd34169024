/*
 * Room entity for one chat conversation. The unique index on employee_id and customer_id allows at
 * most one row per pair. IMMessageEntity rows point at this row's id through chat_id with cascade
 * delete, so deleting a conversation deletes its messages. Besides the keys, the row keeps the
 * customer's name, avatar and phone, the latest message text, an unread count and a time.
 */
package cn.aldenix.platform.data.db.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * 会话表: one row per employee and customer.
 */
@Entity(tableName = "IMChatRecordEntity", indices = {@Index(value = {"employee_id", "customer_id"}, unique = true)})
public class IMChatRecordEntity {
    // A boxed Long with autoGenerate, so an entity inserted with id null gets a new row id from
    // SQLite; that id is the value message rows store as chat_id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private Long id;

    // Ids are stored as text, and the unique index compares these exact strings together with
    // customer_id.
    @ColumnInfo(name = "employee_id")
    private String employeeId;

    @ColumnInfo(name = "customer_id")
    private String customerId;

    @ColumnInfo(name = "customer_employee_id")
    private String customerEmployeeId;

    // The Java field is intention, but the column is customer_intention; SQL in queries must use
    // the column name.
    @ColumnInfo(name = "customer_intention")
    private boolean intention;

    @ColumnInfo(name = "customer_phone")
    private String phone;

    @ColumnInfo(name = "customer_name")
    private String customerName;

    @ColumnInfo(name = "customer_avatar")
    private String customerAvatar;

    // Only text is kept here, not the type of the latest message, so any preview is built from
    // this string alone.
    @ColumnInfo(name = "message_text")
    private String messageText;//最新一条消息

    // A primitive long, so it is never null and a new row starts at 0.
    @ColumnInfo(name = "unread_count")
    private long unreadCount;

    // A long with no unit fixed by this class; it stays 0 until set.
    @ColumnInfo(name = "action_time")
    private long actionTime;

    // The attr column as raw text. Unlike IMMessageEntity, this class has no helper that parses it
    // into a map.
    @ColumnInfo(name = "attr")
    private String attrJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCustomerEmployeeId() {
        return customerEmployeeId;
    }

    public void setCustomerEmployeeId(String customerEmployeeId) {
        this.customerEmployeeId = customerEmployeeId;
    }

    public boolean isIntention() {
        return intention;
    }

    public void setIntention(boolean intention) {
        this.intention = intention;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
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
}
