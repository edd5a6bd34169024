/*
 * Department rows for multi-selection: the selection marker lights only when a department is both
 * selected and has members. The drill-down arrow shows only for unselected departments with
 * members.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyDepartmentMultiSelectAdapter extends BaseQuickAdapter<CompanyDepartment, BaseViewHolder> {

    public CompanyDepartmentMultiSelectAdapter(List<CompanyDepartment> data) {
        super(R.layout.item_company_department_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDepartment item) {
        helper.getView(R.id.view_select).setSelected(item.isSelected() && item.getCardNum() != 0);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_count, "(" + item.getCardNum() + "人)");
        helper.setGone(R.id.view_next, item.getCardNum() != 0 && !item.isSelected());
        // Arrow taps go to the child click listener, separately from taps on the row itself.
        helper.addOnClickListener(R.id.view_next);
    }
}
