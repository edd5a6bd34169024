/*
 * Renders tag groups, each as a label above a nested chip list driven by
 * CustomerTagGroupItemAdapter. A tap on an unselected tag stamps the group and tag positions onto
 * that CustomerTag and passes it to the OnTagClickListener. Taps on tags that are already selected
 * are ignored. Changing the selection and refreshing the list is left to the caller.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v7.widget.RecyclerView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerTag;
import cn.aldenix.platform.bean.CustomerTagGroup;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 客户标签组适配器
 */
public class CustomerTagGroupAdapter extends BaseQuickAdapter<CustomerTagGroup, BaseViewHolder> {
    /**
     * Optional; when it is null, taps still stamp positions on the tag but nothing is notified.
     */
    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public CustomerTagGroupAdapter(List<CustomerTagGroup> data) {
        super(R.layout.item_tag_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerTagGroup tagList) {
        // getCustomerTagItem must not be null. A group with no tags hides both its label and its
        // list.
        if (tagList.getCustomerTagItem().size() == 0) {
            //如果是空的
            helper.setGone(R.id.tv_label, false);
            helper.setGone(R.id.recyclerview, false);
        } else {
            helper.setGone(R.id.tv_label, true);
            helper.setGone(R.id.recyclerview, true);

            helper.setText(R.id.tv_label, tagList.getName());
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // A horizontal ChipsLayoutManager lays the tags out as chips. It and the item adapter
            // are rebuilt on every bind.
            ChipsLayoutManager layoutManager = ChipsLayoutManager.newBuilder(mContext)
                    .setOrientation(ChipsLayoutManager.HORIZONTAL).build();

            recyclerView.setLayoutManager(layoutManager);

            List<CustomerTag> tagTemps = tagList.getCustomerTagItem();
            CustomerTagGroupItemAdapter tagGroupItemAdapter = new CustomerTagGroupItemAdapter(tagTemps);

            recyclerView.setAdapter(tagGroupItemAdapter);
            // The holder's position is captured at bind time, and the lambda reports that captured
            // value when a tag is tapped.
            int groupPosition = helper.getLayoutPosition();
            tagGroupItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                CustomerTag tag = tagTemps.get(position);
                if (tag.isSelected()) {
                    return;
                }
                // Records the position pair so the listener can locate this tag within its group.
                tag.setGroupPosition(groupPosition, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag);
                }
            });
        }
    }

    public interface OnTagClickListener {
        void onTagClick(CustomerTag customerTag);
    }

}
