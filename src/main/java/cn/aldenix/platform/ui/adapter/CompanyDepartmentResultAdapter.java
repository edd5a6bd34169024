/*
 * Shows each chosen department as a tag holding only its name, in the horizontal result layout,
 * with no click handling bound.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyDepartmentResultAdapter extends BaseQuickAdapter<CompanyDepartment, BaseViewHolder> {

	public CompanyDepartmentResultAdapter(List<CompanyDepartment> data) {
		super(R.layout.item_company_select_h, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CompanyDepartment item) {
		helper.setText(R.id.tv_tag, item.getName());
	}
}
