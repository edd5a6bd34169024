package cn.aldenix.platform.view.chatrow.listener;

import cn.aldenix.platform.data.db.entities.IMMessageEntity;

/**
 * Clicks on a chat row, handed from IMChatRow through IMChatAdapter to the chat screen.
 */
public interface MessageListItemClickListener {

    /**
     * 点击消息气泡
     */
    void onBubbleClick(IMMessageEntity message);

    /**
     * 点击发送失败的状态图标，重发该消息
     */
    void onResendClick(IMMessageEntity message);
}
