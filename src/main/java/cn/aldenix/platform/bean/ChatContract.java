/*
 * Carries one chat contact row: the customer's ids, name, phone and avatar, the newest message
 * body and an unread count, as a mutable bean with no logic.
 */
package cn.aldenix.platform.bean;

import cn.aldenix.platform.http.netty.model.IMMsgBody;

public class ChatContract {
    /**
     * customerId and employeeCustomerId are separate strings; nothing here derives one from the
     * other or checks them against each other.
     */
    private String customerId;
    private String employeeCustomerId;
    private String customerName;
    private String customerPhone;
    private String customerAvatar;
    /**
     * Stays null until set, so a contact with no message yet has no newest message to read.
     */
    private IMMsgBody newestMessage;
    /**
     * A primitive that reads 0 until set; nothing here raises or clears it, so it holds whatever
     * the last setUnreadCount stored.
     */
    private int unreadCount;
    private boolean intention;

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

    public String getEmployeeCustomerId() {
        return employeeCustomerId;
    }

    public void setEmployeeCustomerId(String employeeCustomerId) {
        this.employeeCustomerId = employeeCustomerId;
    }

    public boolean isIntention() {
        return intention;
    }

    public void setIntention(boolean intention) {
        this.intention = intention;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public IMMsgBody getNewestMessage() {
        return newestMessage;
    }

    public void setNewestMessage(IMMsgBody newestMessage) {
        this.newestMessage = newestMessage;
    }
}
