/*
 * Holds the basic profile of an employee user: ids, company, name, avatar, sex, position, WeChat
 * contact details and three feature flags. It is Serializable and extended by UserInfo, which adds
 * the full card details, so every field here is shared by both.
 */
package cn.aldenix.platform.bean;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class UserBasicInfo implements Serializable {
    /**
     * Long, while userId is a String; the two identify different things and are not
     * interchangeable.
     */
    private Long id;//员工id
    private String userId;//账号id
    /**
     * Integer, so it may be null; check before unboxing.
     */
    private Integer companyId;
    private String name;
    /**
     * Avatar string; UserInfo adds avatar2 and avatar3 beside it.
     */
    private String avatar;
    /**
     * Boxed Integer; null means unset, and its values are not named here.
     */
    private Integer sex;
    private String position;//职位
    /**
     * Plain WeChat string, stored apart from wechatPhone and wechatUrl below.
     */
    private String wechat;
    private String wechatPhone;//手机号
    private String wechatUrl;//微信二维码
    /**
     * cardStatus, radarStatus and appManager are primitives, so a missing value reads false, the
     * same as an explicit false.
     */
    private boolean cardStatus;//是否开通名片
    private boolean radarStatus;//是否开通雷达
    private boolean appManager;//是否管理员

    /**
     * Returns null until an id is set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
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

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWechatPhone() {
        return wechatPhone;
    }

    public void setWechatPhone(String wechatPhone) {
        this.wechatPhone = wechatPhone;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    public boolean isCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(boolean cardStatus) {
        this.cardStatus = cardStatus;
    }

    public boolean isRadarStatus() {
        return radarStatus;
    }

    public void setRadarStatus(boolean radarStatus) {
        this.radarStatus = radarStatus;
    }

    public boolean isAppManager() {
        return appManager;
    }

    public void setAppManager(boolean appManager) {
        this.appManager = appManager;
    }
}
