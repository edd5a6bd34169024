/*
 * Binds EmployeeInfo rows in the same layout as the multi-select adapter, and its selection mark
 * carries two separate states taken from the item.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeInfo;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyEmployeeSelectAdapter extends BaseQuickAdapter<EmployeeInfo, BaseViewHolder> {


    public CompanyEmployeeSelectAdapter(List<EmployeeInfo> list) {
        super(R.layout.item_company_employee_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_position, item.getPosition());
        ImageView imageView = helper.getView(R.id.img_avatar);
        ViewTools.loadCircleAvatar(imageView, item.getAvatar());
        // Enabled and checked are set independently, so a disabled row can still show as checked,
        // and a checked row can still be disabled.
        helper.getView(R.id.view_select).setEnabled(item.isEnabled());
        helper.getView(R.id.view_select).setSelected(item.isChecked());
    }
}
