/*
 * Lists departments by name with a member count in parentheses; for example, 5 members show
 * "(5人)". The next arrow appears only when the count is nonzero.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyDepartmentAdapter extends BaseQuickAdapter<CompanyDepartment, BaseViewHolder> {

    public CompanyDepartmentAdapter(int layoutResId, List<CompanyDepartment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDepartment item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_count, "(" + item.getCardNum() + "人)");
        helper.setGone(R.id.view_next, item.getCardNum() == 0 ? false : true);
    }
}
