/*
 * Describes a company feed post on top of Dynamic: its author, text, timestamps, pinning state and
 * share, like and comment activity. Counts and lists are stored side by side and set
 * independently, so the bean holds whatever the source sent with no consistency enforced between
 * them.
 */
package cn.aldenix.platform.bean;

import java.util.List;

public class CompanyDynamic extends Dynamic {
    /**
     * 用户基本信息
     */
    private UserBasicInfo author;
    private String title;
    private String content;
    /**
     * These timestamps are boxed Longs that stay null when absent and must be checked before
     * unboxing; their unit is not fixed here.
     */
    private Long createTime;
    private Long publishTime;
    private Long topTime;
    private Integer authorId;
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int authorType;
    /**
     * 转发、点赞、评论的统计数量
     *
     */
    private int dynamicShareCount;
    private int dynamicLikerCount;
    private int dynamicCommentCount;
    /**
     * All three lists stay null until set, so callers should expect null as well as empty.
     */
    private List<DynamicPerson> dynamicShare, dynamicLiker;
    private List<DynamicComment> dynamicComment;
    private Integer dynamicColumnId;
    /**
     * Boxed Boolean, so pinned state has three values: true, false, or null when not sent;
     * unboxing null throws NullPointerException.
     */
    private Boolean top;
    /**
     * Primitive, so a missing value reads as not liked.
     */
    private boolean hasLike;

    public List<DynamicComment> getDynamicComment() {
        return dynamicComment;
    }

    public void setDynamicComment(List<DynamicComment> dynamicComment) {
        this.dynamicComment = dynamicComment;
    }

    public boolean isHasLike() {
        return hasLike;
    }

    public void setHasLike(boolean hasLike) {
        this.hasLike = hasLike;
    }

    public UserBasicInfo getAuthor() {
        return author;
    }

    public void setAuthor(UserBasicInfo author) {
        this.author = author;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public Integer getDynamicColumnId() {
        return dynamicColumnId;
    }

    public void setDynamicColumnId(Integer dynamicColumnId) {
        this.dynamicColumnId = dynamicColumnId;
    }

    public Boolean getTop() {
        return top;
    }

    public void setTop(Boolean top) {
        this.top = top;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTimes) {
        this.createTime = createTimes;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public Long getTopTime() {
        return topTime;
    }

    public void setTopTime(Long topTime) {
        this.topTime = topTime;
    }


    public List<DynamicPerson> getDynamicShare() {
        return dynamicShare;
    }

    public void setDynamicShare(List<DynamicPerson> dynamicShare) {
        this.dynamicShare = dynamicShare;
    }

    public int getDynamicShareCount() {
        return dynamicShareCount;
    }

    public void setDynamicShareCount(int dynamicShareCount) {
        this.dynamicShareCount = dynamicShareCount;
    }

    public List<DynamicPerson> getDynamicLiker() {
        return dynamicLiker;
    }

    public void setDynamicLiker(List<DynamicPerson> dynamicLiker) {
        this.dynamicLiker = dynamicLiker;
    }

    public int getDynamicLikerCount() {
        return dynamicLikerCount;
    }

    public void setDynamicLikerCount(int dynamicLikerCount) {
        this.dynamicLikerCount = dynamicLikerCount;
    }

    public int getDynamicCommentCount() {
        return dynamicCommentCount;
    }

    public void setDynamicCommentCount(int dynamicCommentCount) {
        this.dynamicCommentCount = dynamicCommentCount;
    }
}
