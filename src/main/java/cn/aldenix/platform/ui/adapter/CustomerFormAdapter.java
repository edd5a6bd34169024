/*
 * Binds each row of the item_customer_form layout to one CustomerForm, showing the form name and a
 * submission time built from createtime.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerForm;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 客户 表单适配器
 * </pre>
 */
public class CustomerFormAdapter extends BaseQuickAdapter<CustomerForm, BaseViewHolder> {

    public CustomerFormAdapter(List<CustomerForm> data) {
        super(R.layout.item_customer_form, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerForm form) {
        helper.setText(R.id.tv_name, form.getForm_name());
        if (form.getCreatetime() == null) {
            // 复用的条目不保留上一个表单的时间
            helper.setText(R.id.tv_time, "");
            return;
        }
        // createtime is read as milliseconds since the epoch, and ViewTools.getShowTime turns it
        // into display text placed after the 提交于 prefix.
        helper.setText(R.id.tv_time, "提交于" + ViewTools.getShowTime(new Date(form.getCreatetime())));
    }
}
