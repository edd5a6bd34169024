/*
 * Renders one tag chip: its name, text colors for tv_tag and iv_add, and a background. Each of
 * these is chosen by whether the tag is selected, with bg_tag_sel when selected and bg_tag_nor
 * otherwise.
 */
package cn.aldenix.platform.ui.adapter;

import android.graphics.Color;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeTagItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagReferenceItemAdapter extends BaseQuickAdapter<EmployeeTagItem, BaseViewHolder> {
    public TagReferenceItemAdapter(int layoutResId, List<EmployeeTagItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeTagItem item) {
        helper.setText(R.id.tv_tag, item.getName());
        helper.setTextColor(R.id.tv_tag, Color.parseColor(item.isSelected() ? "#B5B5B5" : "#333333"));

        helper.setTextColor(R.id.iv_add, Color.parseColor(item.isSelected() ? "#F8F8F8" : "#E5E5E5"));
        // Selection state is the only input besides the name, so a change to it shows only after
        // the row is rebound.
        helper.setBackgroundRes(R.id.view_tag, item.isSelected() ? R.drawable.bg_tag_sel : R.drawable.bg_tag_nor);

    }
}
