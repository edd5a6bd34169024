/*
 * Lists customer sources as toggleable rows whose state lives in each item's selected flag. A
 * click flips the flag and refreshes that row. initSelectedData marks rows whose ids match a given
 * list. getCustomerSourceIds and getCustomerSource read the selected items back, as a comma-joined
 * id string or as a new list.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.TextUtils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerSource;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerFilterSourceAdapter extends BaseQuickAdapter<CustomerSource, BaseViewHolder> {


    public CustomerFilterSourceAdapter(int layoutResId, List<CustomerSource> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerSource item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.tv_name).setSelected(item.isSelected());
        helper.getView(R.id.tv_name).setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            // position is captured at bind time, so it points to the row as it was last bound.
            notifyItemChanged(position);
        });
    }

    public String getCustomerSourceIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            CustomerSource data = mData.get(i);
            if (data.isSelected()) {
                sb.append(data.getId())
                        .append(",");
            }
        }
        // With nothing selected the result is null rather than an empty string; with ids 3 and 7
        // selected it is "3,7" once the trailing comma is cut.
        String datas = TextUtils.isEmpty(sb.toString()) ? null : sb.toString();
        if (datas != null && datas.endsWith(",")) {
            datas = datas.substring(0, datas.length() - 1);
        }
        return datas;
    }

    public List<CustomerSource> getCustomerSource() {
        List<CustomerSource> sources = new ArrayList<CustomerSource>();
        for (int i = 0; i < mData.size(); i++) {
            CustomerSource data = mData.get(i);
            if (data.isSelected()) {
                sources.add(data);
            }
        }
        return sources;
    }

    /**
     * 初始化选中的数据
     *
     * @param selectData 传入
     */
    public void initSelectedData(List<CustomerSource> selectData) {
        // Matching rows are only ever set to selected, so a non-null list adds to the current
        // selection and never clears it; only a null list clears every row.
        if (selectData != null) {
            for (CustomerSource data : selectData) {
                for (CustomerSource oldData : mData) {
                    // equals is called on each passed item's id, so that id must not be null; the
                    // first match ends the inner search.
                    if (data.getId().equals(oldData.getId())) {
                        oldData.setSelected(true);
                        break;
                    }
                }
            }
        } else {
            for (CustomerSource data : mData) {
                data.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
