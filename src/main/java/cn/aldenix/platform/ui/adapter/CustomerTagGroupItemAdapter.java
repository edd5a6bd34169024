/*
 * Draws one tag chip. A selected tag is shown greyed, with lighter text, a lighter add icon and
 * the bg_tag_sel background, which matches the group adapter ignoring taps on selected tags.
 */
package cn.aldenix.platform.ui.adapter;

import android.graphics.Color;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerTag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc   : 客户标签适配器
 * </pre>
 */
public class CustomerTagGroupItemAdapter extends BaseQuickAdapter<CustomerTag, BaseViewHolder> {
    public CustomerTagGroupItemAdapter(List<CustomerTag> data) {
        super(R.layout.item_tag_reference, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerTag item) {
        helper.setText(R.id.tv_tag, item.getName());
        helper.setTextColor(R.id.tv_tag, item.isSelected() ? Color.parseColor("#B5B5B5") : Color.parseColor("#333333"));
        // setTextColor is applied to iv_add, so that view has to be a text view.
        helper.setTextColor(R.id.iv_add, item.isSelected() ? Color.parseColor("#F8F8F8") : Color.parseColor("#E5E5E5"));
        helper.setBackgroundRes(R.id.view_tag, item.isSelected() ? R.drawable.bg_tag_sel : R.drawable.bg_tag_nor);
    }
}
