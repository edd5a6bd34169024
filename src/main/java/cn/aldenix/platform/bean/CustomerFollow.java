/*
 * One follow-up entry with the writer's name, avatar, text and timestamp, each with a plain getter
 * and setter and no checks.
 */
package cn.aldenix.platform.bean;

/**
 * 客户跟进记录
 */
public class CustomerFollow {
    private String name;
    private String avatar;
    private String content;
    /**
     * Boxed Long, so an entry without a time holds null, and a formatter must check for it before
     * unboxing.
     */
    private Long createTime;//跟进时间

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
