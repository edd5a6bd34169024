/*
 * Binds customer detail option rows, each with an icon from the item's drawable resource id, the
 * option name and a description.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerOption;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerDetailOptionAdapter extends BaseQuickAdapter<CustomerOption, BaseViewHolder> {
    public CustomerDetailOptionAdapter(int layoutResId, List<CustomerOption> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerOption item) {
        // The id must name a drawable resource, because setImageResource is given no fallback
        // here.
        helper.setImageResource(R.id.img_option,item.getOptionResId());
        helper.setText(R.id.tv_option,item.getOptionName());
        helper.setText(R.id.tv_desc,item.getDesc());
    }
}
