/*
 * Binds a text message row; the message text is passed, along with the content view, to the
 * emoticon library's spannable filter instead of to a plain setText.
 */
package cn.aldenix.platform.view.chatrow.holder;

import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;

import sj.keyboard.emoji.SimpleCommonUtils;

public class IMTextChatRowHolder extends IMChatRow {

    private TextView tvContent;

    public IMTextChatRowHolder(View itemView,IMCustomerInfo customerInfo) {
        super(itemView,customerInfo);
    }

    @Override
    protected void onFindViewById(View view) {
        tvContent = (TextView)view.findViewById(R.id.tv_content);
    }

    @Override
    protected void onSetUpView() {
        SimpleCommonUtils.spannableEmoticonFilter(tvContent,message.getMessage());
    }
}
