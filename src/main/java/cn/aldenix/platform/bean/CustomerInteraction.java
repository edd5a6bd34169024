/*
 * Holds one interaction entry as a message id, text and time, with plain accessors and no
 * validation.
 */
package cn.aldenix.platform.bean;

/**
 * 客户互动记录
 */
public class CustomerInteraction {
    private String messageId;
    private String content;
    /**
     * Boxed Long, so a missing time is null rather than 0.
     */
    private Long date;//互动时间

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
