/*
 * One page of radar messages, plus the id of the last message, which the field comment marks as
 * the cursor for the next page query.
 */
package cn.aldenix.platform.bean;

import java.util.List;

public class RadarResult {
    private Integer messageId; //上一次分页查询中最后1条消息的记录
    private List<RadarItem> messages;//运营消息列表

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public List<RadarItem> getMessages() {
        return messages;
    }

    public void setMessages(List<RadarItem> messages) {
        this.messages = messages;
    }
}
