/*
 * Fills one row of the conversation list per chat record: a round avatar, the customer name, a
 * formatted action time, an unread badge and the last message text. Binding runs through
 * BaseQuickAdapter, which calls convert for each visible record.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.db.entities.IMChatRecordEntity;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import sj.keyboard.emoji.SimpleCommonUtils;

public class MessageRecordAdapter extends BaseQuickAdapter<IMChatRecordEntity, BaseViewHolder> {

    public MessageRecordAdapter(List<IMChatRecordEntity> list) {
        super(R.layout.item_message_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatRecordEntity item) {
        ImageView imageView = helper.getView(R.id.img_avatar);
        ViewTools.loadCircleAvatar(imageView,item.getCustomerAvatar());
        helper.setText(R.id.tv_name, item.getCustomerName());
        helper.setText(R.id.tv_time, ViewTools.getTimeStr(item.getActionTime()));
        // setGone shows the view when its second argument is true, so the badge appears only when
        // the unread count is above zero.
        helper.setGone(R.id.tv_unread,item.getUnreadCount()>0);
        // Counts above 99 are capped in the label: 150 shows "99+", 99 shows "99".
        helper.setText(R.id.tv_unread,item.getUnreadCount()>99?"99+":String.valueOf(item.getUnreadCount()));
        TextView view = helper.getView(R.id.tv_message);
        // The message text goes through the emoticon filter so emoticon codes in it are rendered
        // as images.
        SimpleCommonUtils.spannableEmoticonFilter(view,item.getMessageText());
    }
}
