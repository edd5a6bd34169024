/*
 * Renders a sequence of department titles in which the last entry is drawn gray and the earlier
 * ones blue.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyDepartmentTitleAdapter extends BaseQuickAdapter<CompanyDepartment, BaseViewHolder> {
    public CompanyDepartmentTitleAdapter(int layoutResId, List<CompanyDepartment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDepartment item) {
        helper.setText(R.id.tv_title, item.getName());
        // With three titles, only layout position 2 counts as last and gets gray_66, while
        // positions 0 and 1 stay main_blue.
        boolean isLast = helper.getLayoutPosition() == getItemCount() - 1;
        helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(isLast ? R.color.gray_66 : R.color.main_blue));
        // The arrow is shown for every entry except position 0.
        helper.setGone(R.id.iv_arrow, helper.getLayoutPosition() != 0);
    }
}
