/*
 * Binds a form message row, showing the form_name and form_desc entries of the message's attribute
 * map as its title and description; the timestamp, avatar, status and clicks are left to the base
 * class.
 */
package cn.aldenix.platform.view.chatrow.holder;

import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;

import java.util.Map;

public class IMFormChatRowHolder extends IMChatRow {


    private TextView tvFormName;
    private TextView tvFormDesc;

    public IMFormChatRowHolder(View itemView, IMCustomerInfo customerInfo) {
        super(itemView, customerInfo);
    }

    @Override
    protected void onFindViewById(View view) {
        tvFormName = (TextView) view.findViewById(R.id.tv_form_name);
        tvFormDesc = (TextView) view.findViewById(R.id.tv_form_desc);
    }

    @Override
    protected void onSetUpView() {
        Map<String, String> attr = message.getAttr();
        tvFormName.setText(attr.get("form_name"));
        tvFormDesc.setText(attr.get("form_desc"));
    }
}
