/*
 * Binds a system message row by showing the message's text unchanged in a single text view; the
 * base class still handles the shared views and click handlers.
 */
package cn.aldenix.platform.view.chatrow.holder;

import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;

public class IMSystemChatRowHolder extends IMChatRow {


    private TextView tvContent;

    public IMSystemChatRowHolder(View itemView, IMCustomerInfo customerInfo) {
        super(itemView, customerInfo);
    }

    @Override
    protected void onFindViewById(View view) {
        tvContent = (TextView)view.findViewById(R.id.text_content);
    }

    @Override
    protected void onSetUpView() {
        String message1 = message.getMessage();
        tvContent.setText(message1);
    }
}
