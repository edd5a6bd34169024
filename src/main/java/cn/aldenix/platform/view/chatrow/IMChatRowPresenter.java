/*
 * Holds the context, adapter, message and position of one chat row, and lets a subclass build the
 * row view holder through onCreateChatRow, then reach these values through protected getters. It
 * also receives the row's resend, bubble-click and detach callbacks, which do nothing here unless
 * a subclass overrides them.
 */
package cn.aldenix.platform.view.chatrow;

import android.content.Context;
import android.view.ViewGroup;

import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.ui.adapter.IMChatAdapter;
import cn.aldenix.platform.view.chatrow.holder.IMChatRow;
import cn.aldenix.platform.view.chatrow.listener.MessageListItemClickListener;

/**
 * 描述：IM聊天Row的业务回调中心
 */
public abstract class IMChatRowPresenter implements IMChatRow.EaseChatRowActionCallback{
    //用于处理用户与聊天ViewHolder之间的点击逻辑
    private MessageListItemClickListener itemClickListener;
    private Context context;
    private IMChatAdapter adapter;
    private IMChatRow chatRow;
    private IMMessageEntity message;
    private int position;

    /**
     * Stores the four arguments before delegating, so a subclass can already read them through the
     * getters inside onCreateChatRow. getChatRow only returns the new row once the delegate call
     * has returned.
     */
    public IMChatRow createChatRow(Context cxt, IMMessageEntity message, int position,IMChatAdapter adapter, ViewGroup avatarContainer) {
        this.context = cxt;
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        return chatRow = onCreateChatRow(cxt,message,position,adapter,avatarContainer);
    }

    protected abstract IMChatRow onCreateChatRow(Context cxt, IMMessageEntity message, int position, IMChatAdapter adapter, ViewGroup avatarContainer);
    protected IMChatRow getChatRow(){
        return chatRow;
    }
    protected Context getContext(){
        return context;
    }
    protected IMChatAdapter getAdapter(){
        return adapter;
    }
    protected IMMessageEntity getMessage() {
        return message;
    }
    protected int getPosition() {
        return position;
    }

    @Override
    public void onResendClick(IMMessageEntity message) {
        //处理消息重新发送
    }

    @Override
    public void onBubbleClick(IMMessageEntity message) {
        //处理气泡点击
    }

    @Override
    public void onDetachedFromWindow() {
        //处理在Adapter中Row的销毁事件
    }
}
