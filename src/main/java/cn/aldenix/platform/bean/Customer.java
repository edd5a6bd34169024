/*
 * Holds a customer's identity and contact fields plus the linked employee, both as an id and as a
 * nested UserBasicInfo. For serialization to succeed, UserBasicInfo must be Serializable as well.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

/**
 * 客户基本信息
 */
public class Customer implements Serializable {
    /**
     * Check for null before converting to int, or unboxing throws NullPointerException.
     */
    private Integer userId;//未授权的访客为空
    private String nickName;
    private String avatar;
    private String phone;
    /**
     * Kept separately from consultant, so the two can disagree, or one can be null while the other
     * is set. Nothing here keeps them in sync.
     */
    private Long consultantId;//锁定该客户的员工id
    private UserBasicInfo consultant;//锁定该客户的员工

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public Long getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(Long consultantId) {
        this.consultantId = consultantId;
    }

    public UserBasicInfo getConsultant() {
        return consultant;
    }

    public void setConsultant(UserBasicInfo consultant) {
        this.consultant = consultant;
    }
}
