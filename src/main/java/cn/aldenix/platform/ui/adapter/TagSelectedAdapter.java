package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeTag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagSelectedAdapter extends BaseQuickAdapter<EmployeeTag, BaseViewHolder> {
    public TagSelectedAdapter(int layoutResId, List<EmployeeTag> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeTag item) {
        // The name and like count are joined by one space, for example "Design 3".
        helper.setText(R.id.tv_tag, item.getName() + " " + item.getLikeCount());
    }

    /**
     * The element is removed before it is reinserted. Moving from 1 to 4 reinserts at index 4,
     * so the element ends at the position that notifyItemMoved reports.
     */
    public void move(int from, int to) {
        EmployeeTag bean = mData.remove(from);
        mData.add(to, bean);
        notifyItemMoved(from, to);
    }
}
