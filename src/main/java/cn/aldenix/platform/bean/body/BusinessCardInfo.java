/*
 * Holds the basic fields of a business card as plain get and set pairs. Each getter returns what
 * its setter stored, with no checks or conversion.
 */
package cn.aldenix.platform.bean.body;

/**
 * 名片基本信息 (saveCardBasicInfo)
 */
public class BusinessCardInfo {
    /**
     * Boxed, so it stays null until set, unlike the primitive domestic below.
     */
    private Integer companyId;
    private String position;
    private String cardPhone;
    private String telephone;
    private String wechat;
    private String email;
    private String area;
    private String address;
    /**
     * A primitive, so it can never be null. A card whose setDomestic was never called reports
     * false, the same as one explicitly set to false.
     */
    private boolean domestic;//地址是否国内

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCardPhone() {
        return cardPhone;
    }

    public void setCardPhone(String cardPhone) {
        this.cardPhone = cardPhone;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Named in the isX style for a primitive boolean, so a bean serializer reading getters sees
     * the property as domestic.
     */
    public boolean isDomestic() {
        return domestic;
    }

    public void setDomestic(boolean domestic) {
        this.domestic = domestic;
    }
}
