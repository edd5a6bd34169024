/*
 * Carries one home-page article as six independent fields with getters and setters. Nothing is
 * computed, and the reference-typed fields stay null until set.
 */
package cn.aldenix.platform.bean;

import java.util.List;

/**
 * Article shown on the home page.
 */
public class Article {
    /**
     * Boxed Long, so an article without an id holds null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long id;
    private String title;
    private String cover;
    /**
     * Boxed, so a missing issue time is null rather than 0, and formatting it needs a null check.
     */
    private Long issueTime;//发布时间
    private int shareCount;//分享次数
    /**
     * The setter stores the list reference as given and the getter returns it, so changes made
     * through either reference show up in this article.
     */
    private List<String> avatarList;//分享人头像

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(Long issueTime) {
        this.issueTime = issueTime;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public List<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }
}
