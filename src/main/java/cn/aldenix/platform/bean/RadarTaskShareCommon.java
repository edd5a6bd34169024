/*
 * Describes the content a radar task shares, in one flat type for every kind: a type enum, a
 * resource id, author details, and per-kind fields for articles, brochures, commodities,
 * materials, activity forms and videos. Fields not set stay null.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * 雷达任务中分享的内容
 */
public class RadarTaskShareCommon {
    /**
     * An enum, unlike TaskShareDesc whose type is a plain int; null until set.
     */
    private RadarTaskShareTypeEnum type;//分享类型
    /**
     * String id of the shared resource, separate from RadarBody's own resourceId.
     */
    private String resourceId;
    private String name;
    private String avatar;
    private String companyName;
    /**
     * Boxed Long, so null when no publish time was set.
     */
    private Long publishTime;
    /**
     * The list reference is stored as given, so later changes to the passed list show through
     * here.
     */
    private List<String> mediaUrls;
    private String articleTitle;
    private String articleSource;
    private String brochureTitle;
    private String brochureDesc;
    private String commodityName;
    /**
     * Price is kept as text; any arithmetic needs parsing first.
     */
    private String commodityPrice;
    private String materialTitle;
    /**
     * Integer, so check for null or compare with equals before testing against 3; unboxing a null
     * throws NullPointerException.
     */
    private Integer materialType;//3=视频
    /**
     * The lowercase f in activityformTitle is part of the name, so the getter and setter use it
     * too.
     */
    private String activityformTitle;
    private String videoName;

    public RadarTaskShareTypeEnum getType() {
        return type;
    }

    public void setType(RadarTaskShareTypeEnum type) {
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's state.
     */
    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public String getBrochureTitle() {
        return brochureTitle;
    }

    public void setBrochureTitle(String brochureTitle) {
        this.brochureTitle = brochureTitle;
    }

    public String getBrochureDesc() {
        return brochureDesc;
    }

    public void setBrochureDesc(String brochureDesc) {
        this.brochureDesc = brochureDesc;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    /**
     * May return null; see the field note on comparing with 3.
     */
    public Integer getMaterialType() {
        return materialType;
    }

    public void setMaterialType(Integer materialType) {
        this.materialType = materialType;
    }

    public String getActivityformTitle() {
        return activityformTitle;
    }

    public void setActivityformTitle(String activityformTitle) {
        this.activityformTitle = activityformTitle;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
