/*
 * Shows each employee tag by name alone in tv_name, using the layout passed in by the caller; like
 * count and selection state play no part here.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeTag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagShowAdapter extends BaseQuickAdapter<EmployeeTag, BaseViewHolder> {

    public TagShowAdapter(int layoutResId, List<EmployeeTag> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeTag item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
