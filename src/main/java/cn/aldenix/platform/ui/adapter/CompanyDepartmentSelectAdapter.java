/*
 * Binds department rows for a selection list: a name, a selection mark taken from the item's
 * selected flag, and a drill-down control whose clicks go to the child-click listener.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyDepartmentSelectAdapter extends BaseQuickAdapter<CompanyDepartment, BaseViewHolder> {
    public CompanyDepartmentSelectAdapter(List<CompanyDepartment> list) {
        super(R.layout.item_company_department_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDepartment item) {
        helper.getView(R.id.view_select).setSelected(item.isSelected());
        helper.setText(R.id.tv_name, item.getName());
        // The drill-down control is visible only when the department has sub-departments and is
        // not selected, so a count of 0 or a selected row hides it.
        helper.setGone(R.id.view_next, !(item.getDepartmentNum()==0 || item.isSelected()));
        helper.addOnClickListener(R.id.view_next);
    }
}
