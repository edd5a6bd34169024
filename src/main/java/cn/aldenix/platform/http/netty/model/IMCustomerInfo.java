/*
 * Plain data holder for one chat customer: each setter stores its argument unchanged and each
 * getter returns it, with no validation or derived values. Unset object fields stay null and
 * intention stays false, so readers must tolerate nulls when a customer was built only partly.
 */
package cn.aldenix.platform.http.netty.model;

import java.io.Serializable;

/**
 * The customer of a chat. Serializable, so it travels in the chat screens' Intents.
 */
public class IMCustomerInfo implements Serializable {
    private String customerId;//客户id
    private String customerEmployeeId;//员工客户id
    private String name;
    private String avatar;
    private String phone;
    private boolean intention;//是否意向客户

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style tools that map fields by accessor name
     * see the property as intention.
     */
    public boolean isIntention() {
        return intention;
    }

    public void setIntention(boolean intention) {
        this.intention = intention;
    }
}
