/*
 * Binds form items to simple rows showing the form name and how many people have submitted it.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormSelectionAdapter extends BaseQuickAdapter<FormItem, BaseViewHolder> {

    public FormSelectionAdapter(List<FormItem> data) {
        super(R.layout.item_form_selection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormItem item) {
        helper.setText(R.id.tv_form_name, item.getForm_name());
        // Example: a submit count of 12 is placed between the fixed prefix and suffix with no
        // spaces.
        helper.setText(R.id.tv_form_desc, "已提交" + item.getSubmit_count() + "人");
    }
}
