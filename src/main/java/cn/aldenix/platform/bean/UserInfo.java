/*
 * Extends the basic profile with everything shown on a business card: contact numbers and email,
 * area and address, card style, extra avatars, a custom card, intro text, audio and video,
 * hometown, visibility flags and lists of departments, education, tags, evaluations, commodities,
 * pictures and workmates. Through UserBasicInfo it is Serializable, so Java serialization succeeds
 * only when every element in these lists is itself Serializable.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 名片全部信息
 */
public class UserInfo extends UserBasicInfo {
    /**
     * Separate from wechatPhone in the parent, so the two numbers can differ.
     */
    private String cardPhone;//名片电话
    private String telephone;//座机
    private String email;
    /**
     * Area and address are free strings and are not checked here.
     */
    private String area;
    private String address;
    /**
     * Primitive, so an unset value reads false, the same as not domestic.
     */
    private boolean domestic;//地址是否国内
    /**
     * Int style number; unset reads 0, and the values are not named here.
     */
    private int cardStyle;//名片样式
    /**
     * Two further avatar strings beside the parent's avatar; each is null until set.
     */
    private String avatar2;
    private String avatar3;
    private String customCard;//自定义名片
    private String intro;//个人简介
    private String audio;//语音介绍
    /**
     * Video and its cover are set separately; nothing keeps them paired.
     */
    private String video;
    private String videoCover;
    private String hometown;
    /**
     * Greeting text beside hometown, set on its own.
     */
    private String hometownGreetings;
    /**
     * The three show flags are primitives, so each reads false when not set.
     */
    private boolean showCardPhone;
    private boolean showExchangeCardPhone;
    private boolean showExchangeCardWechat;
    /**
     * Plain flag with no link to the card data; it reads false until set.
     */
    private boolean selected;
    /**
     * Each list here is stored and returned by reference and is null until set, so callers should
     * check for null before iterating.
     */
    private List<CompanyDepartment> department;
    private List<Education> employeeEducation;
    private List<EmployeeTag> employeeTag;
    private List<Evaluate> employeeEvaluate;
    private List<Commodity> employeeCommodity;
    /**
     * Picture is Serializable, matching this class.
     */
    private List<Picture> employeePicture;
    private List<Workmate> employeeWorkmate;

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

    public boolean isDomestic() {
        return domestic;
    }

    public void setDomestic(boolean domestic) {
        this.domestic = domestic;
    }

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public String getAvatar2() {
        return avatar2;
    }

    public void setAvatar2(String avatar2) {
        this.avatar2 = avatar2;
    }

    public String getAvatar3() {
        return avatar3;
    }

    public void setAvatar3(String avatar3) {
        this.avatar3 = avatar3;
    }

    public String getCustomCard() {
        return customCard;
    }

    public void setCustomCard(String customCard) {
        this.customCard = customCard;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getHometownGreetings() {
        return hometownGreetings;
    }

    public void setHometownGreetings(String hometownGreetings) {
        this.hometownGreetings = hometownGreetings;
    }

    public boolean isShowCardPhone() {
        return showCardPhone;
    }

    public void setShowCardPhone(boolean showCardPhone) {
        this.showCardPhone = showCardPhone;
    }

    public boolean isShowExchangeCardPhone() {
        return showExchangeCardPhone;
    }

    public void setShowExchangeCardPhone(boolean showExchangeCardPhone) {
        this.showExchangeCardPhone = showExchangeCardPhone;
    }

    public boolean isShowExchangeCardWechat() {
        return showExchangeCardWechat;
    }

    public void setShowExchangeCardWechat(boolean showExchangeCardWechat) {
        this.showExchangeCardWechat = showExchangeCardWechat;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the stored list itself; changes by the caller show in this object.
     */
    public List<CompanyDepartment> getDepartment() {
        return department;
    }

    /**
     * Replaces the reference; the previous list is neither copied nor cleared.
     */
    public void setDepartment(List<CompanyDepartment> department) {
        this.department = department;
    }

    public List<Education> getEmployeeEducation() {
        return employeeEducation;
    }

    public void setEmployeeEducation(List<Education> employeeEducation) {
        this.employeeEducation = employeeEducation;
    }

    public List<EmployeeTag> getEmployeeTag() {
        return employeeTag;
    }

    public void setEmployeeTag(List<EmployeeTag> employeeTag) {
        this.employeeTag = employeeTag;
    }

    public List<Evaluate> getEmployeeEvaluate() {
        return employeeEvaluate;
    }

    public void setEmployeeEvaluate(List<Evaluate> employeeEvaluate) {
        this.employeeEvaluate = employeeEvaluate;
    }

    public List<Commodity> getEmployeeCommodity() {
        return employeeCommodity;
    }

    public void setEmployeeCommodity(List<Commodity> employeeCommodity) {
        this.employeeCommodity = employeeCommodity;
    }

    /**
     * Returns the stored list itself, null if never set.
     */
    public List<Picture> getEmployeePicture() {
        return employeePicture;
    }

    public void setEmployeePicture(List<Picture> employeePicture) {
        this.employeePicture = employeePicture;
    }

    public List<Workmate> getEmployeeWorkmate() {
        return employeeWorkmate;
    }

    /**
     * Replaces the reference; passing null clears the workmate list for this card.
     */
    public void setEmployeeWorkmate(List<Workmate> employeeWorkmate) {
        this.employeeWorkmate = employeeWorkmate;
    }
}
