/*
 * Binds received form items to rows showing the form name, an enabled badge and how many
 * submissions were collected, with the count in a darker color.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.Html;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormReceivedListAdapter extends BaseQuickAdapter<FormItem, BaseViewHolder> {

    public FormReceivedListAdapter(List<FormItem> data) {
        super(R.layout.item_form_received, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormItem item) {

        // Only an is_enable of 1 counts as enabled; any other value gives the not-enabled label
        // and clears the selected state.
        helper.getView(R.id.tv_enabled).setSelected(item.getIs_enable() == 1);
        helper.setText(R.id.tv_enabled, item.getIs_enable() == 1 ? R.string.enabled : R.string.not_enabled);
        helper.setText(R.id.tv_title, item.getForm_name());
        helper.setText(R.id.tv_submit_text, Html.fromHtml("已收集 <font color='#333333'>" + item.getSubmit_count() + "</font> 份信息"));

    }
}
