/*
 * Shows each suggestion string as-is in tv_school; the row layout is passed in by the caller, so
 * it must contain that view.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 功能描述:        联想adapter
 */

public class SchoolSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SchoolSearchAdapter(int layoutResId, List<String> mList) {
        super(layoutResId, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_school, item);
    }
}
