/*
 * Holds one company's profile and card quota as nine fields with plain accessors. Nothing is
 * validated or derived, so no rule such as used cards staying at or below total cards is enforced
 * here.
 */
package cn.aldenix.platform.bean;

/**
 * Company info.
 */
public class Company {
    /**
     * Boxed Integer, so a company not yet loaded has a null id. Compare with equals, not ==,
     * because boxed values outside -128 to 127 are distinct objects.
     */
    private Integer id;
    private String name;
    private String shortName;//简称
    private String logo;
    private String address;
    private String mpName;//小程序名称
    /**
     * Primitive boolean, so an absent value reads as false.
     */
    private boolean certification;//是否认证
    /**
     * cardNum and usedCardNum are independent ints that both start at 0, so an unloaded company
     * shows 0 of 0 and neither value is clamped against the other.
     */
    private int cardNum;//名片总数
    private int usedCardNum;//已用名片数

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getUsedCardNum() {
        return usedCardNum;
    }

    public void setUsedCardNum(int usedCardNum) {
        this.usedCardNum = usedCardNum;
    }
}
