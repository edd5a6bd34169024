/*
 * Binds selectable employee rows in the fixed item_company_employee_select layout: name, position,
 * a circular avatar loaded through ViewTools, and a selection mark that mirrors the item's
 * selected flag.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyEmployeeMultiSelectAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {


    public CompanyEmployeeMultiSelectAdapter(List<UserInfo> list) {
        super(R.layout.item_company_employee_select, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_position, item.getPosition());
        ImageView imageView = helper.getView(R.id.img_avatar);
        ViewTools.loadCircleAvatar(imageView, item.getAvatar());
        // Selection is only read here, so after the flag on an item changes, the row must be
        // refreshed to show it.
        helper.getView(R.id.view_select).setSelected(item.isSelected());
    }
}
