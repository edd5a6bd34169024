/*
 * One comment on a post, with the author name, avatar, text and time held through plain accessors.
 */
package cn.aldenix.platform.bean;

/**
 * 动态评论
 */
public class DynamicComment {
    private Integer id;
    /**
     * Stores the commenter as a display name, not an id, so two commenters with the same name
     * cannot be told apart from this object.
     */
    private String user;//评论人名称
    private String avatar;
    private String content;
    /**
     * Boxed Long; it is null when no time was set.
     */
    private Long createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
