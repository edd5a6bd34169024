/*
 * Feeds chat messages to a RecyclerView, with one row layout per message kind and direction.
 * getItemViewType turns a message's type string and direct flag into a number from 0 to 10, and
 * onCreateViewHolder turns that number back into a layout and a holder class, so the two switches
 * must stay in step. onBindViewHolder hands each holder the message, its position, the click
 * listener and this adapter. The message list and customer info are shared by every row.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.view.chatrow.holder.IMBrochureChatRowHolder;
import cn.aldenix.platform.view.chatrow.holder.IMChatRow;
import cn.aldenix.platform.view.chatrow.holder.IMCommodityChatRowHolder;
import cn.aldenix.platform.view.chatrow.holder.IMCouponChatRowHolder;
import cn.aldenix.platform.view.chatrow.holder.IMFormChatRowHolder;
import cn.aldenix.platform.view.chatrow.holder.IMImageChatRowHolder;
import cn.aldenix.platform.view.chatrow.holder.IMSystemChatRowHolder;
import cn.aldenix.platform.view.chatrow.holder.IMTextChatRowHolder;
import cn.aldenix.platform.view.chatrow.listener.MessageListItemClickListener;

import java.util.List;

public class IMChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and may be null; getItemCount then reports zero, so the RecyclerView never
     * asks for a type or a binding on it.
     */
    private List<IMMessageEntity> data;
    private Context context;
    private IMCustomerInfo imCustomerInfo;

    public IMChatAdapter(Context context, List<IMMessageEntity> messages, IMCustomerInfo imCustomerInfo) {
        this.context = context;
        this.data = messages;
        this.imCustomerInfo = imCustomerInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // getMsgType must not return null, because a switch on a null string throws
        // NullPointerException.
        IMMessageEntity message = this.data.get(position);
        switch (message.getMsgType()) {
            // direct 0 picks the received layout, anything else the sent one: a PHOTO with direct
            // 0 gives 3, im_row_received_image; with direct 1 it gives 4, im_row_sent_image.
            case "PHOTO":
                return message.getDirect() == 0 ? 3 : 4;
            // FORM and DISCOUNT_COUPON ignore direction and always use their sent layouts.
            case "FORM":
                return 6;
            case "DISCOUNT_COUPON":
                return 5;
            case "COMMODITY":
                return message.getDirect() == 0 ? 7 : 8;
            case "BROCHURE":
                return message.getDirect() == 0 ? 9 : 10;
            case "SYSTEM":
                return 0;
            // Any unlisted type, text included, falls back to a text row, 1 for received and 2 for
            // sent.
            default:
                return message.getDirect() == 0 ? 1 : 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take its layout params from
        // the RecyclerView, which attaches it itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            // Received and sent rows of the same kind share a holder class and differ only in
            // layout.
            case 0://SYSTEM
                view = inflater.inflate(R.layout.im_row_systext, parent, false);
                return new IMSystemChatRowHolder(view, imCustomerInfo);
            case 1://RECEIVE
                view = inflater.inflate(R.layout.im_row_received_message, parent, false);
                return new IMTextChatRowHolder(view, imCustomerInfo);
            case 2://SEND
                view = inflater.inflate(R.layout.im_row_sent_message, parent, false);
                return new IMTextChatRowHolder(view, imCustomerInfo);
            case 3://RECEIVE-PICTURE
                view = inflater.inflate(R.layout.im_row_received_image, parent, false);
                return new IMImageChatRowHolder(view, imCustomerInfo);
            case 4://SEND-PICTURE
                view = inflater.inflate(R.layout.im_row_sent_image, parent, false);
                return new IMImageChatRowHolder(view, imCustomerInfo);
            case 5://COUPON
                view = inflater.inflate(R.layout.im_row_sent_coupon, parent, false);
                return new IMCouponChatRowHolder(view, imCustomerInfo);
            case 6://FORM
                view = inflater.inflate(R.layout.im_row_sent_form, parent, false);
                return new IMFormChatRowHolder(view, imCustomerInfo);
            case 7://RECEIVE-COMMODITY
                view = inflater.inflate(R.layout.im_row_received_commodity, parent, false);
                return new IMCommodityChatRowHolder(view, imCustomerInfo);
            case 8://SEND-COMMODITY
                view = inflater.inflate(R.layout.im_row_sent_commodity, parent, false);
                return new IMCommodityChatRowHolder(view, imCustomerInfo);
            case 9://RECEIVE-BROCHURE
                view = inflater.inflate(R.layout.im_row_received_brochure, parent, false);
                return new IMBrochureChatRowHolder(view, imCustomerInfo);
            case 10://SEND-BROCHURE
                view = inflater.inflate(R.layout.im_row_sent_brochure, parent, false);
                return new IMBrochureChatRowHolder(view, imCustomerInfo);
            // Only reached if getItemViewType returns a number not listed here; such a row is
            // shown as received text.
            default:
                view = inflater.inflate(R.layout.im_row_received_message, parent, false);
                return new IMTextChatRowHolder(view, imCustomerInfo);
        }
    }

    /**
     * Every holder created above must implement IMChatRow, or this cast throws ClassCastException;
     * the row gets the click listener current at binding time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((IMChatRow) holder).setUpView(this.data.get(position), position, itemClickListener, this);
    }

    @Override
    public int getItemCount() {
        return this.data == null ? 0 : this.data.size();
    }

    /**
     * Returns null for a null list or a position at or past the end, but a negative position still
     * throws from List.get.
     */
    public IMMessageEntity getItem(int position) {
        if (this.data == null || position >= this.data.size()) {
            return null;
        }
        return this.data.get(position);
    }

    private MessageListItemClickListener itemClickListener;

    /**
     * Takes effect for rows bound after this call, since the listener is passed in during
     * onBindViewHolder.
     */
    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Ids equal positions, so an inserted or removed message shifts the ids of every row after it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
