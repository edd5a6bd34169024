/*
 * Shows tag groups, each with its label and a nested flow-laid list of its tags. Every bind
 * creates a fresh TagReferenceItemAdapter for the group. A tap on an unselected tag stamps it with
 * its group and item positions and passes it to the outer OnTagClickListener.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeTagGroup;
import cn.aldenix.platform.bean.EmployeeTagItem;
import cn.aldenix.platform.utils.FlowLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagReferenceGroupAdapter extends BaseQuickAdapter<EmployeeTagGroup, BaseViewHolder> {
    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public TagReferenceGroupAdapter(int layoutResId, List<EmployeeTagGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeTagGroup item) {
        helper.setText(R.id.tv_label, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new FlowLayoutManager());
        List<EmployeeTagItem> tagItems = item.getEmployeeTagItem();
        TagReferenceItemAdapter tagItemAdapter = new TagReferenceItemAdapter(R.layout.item_tag_reference, tagItems);
        recyclerView.setAdapter(tagItemAdapter);
        // Captured at bind time, so the tag gets the group's position as of its last bind.
        final int gruopPosition = helper.getLayoutPosition();
        tagItemAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            EmployeeTagItem tagItem = tagItems.get(position);
            // Taps on already selected tags are dropped without notifying the listener.
            if (tagItem.isSelected()) {
                return;
            }
            tagItem.setGroupPosition(gruopPosition,position);
            // Read at tap time, so a listener set after binding still gets clicks; with none set,
            // only the positions are recorded.
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagItem);
            }
        });
    }

    public interface OnTagClickListener {
        void onTagClick(EmployeeTagItem item);
    }
}
