/*
 * Binds each row of the shielded-customer list to a circle avatar and a nickname.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc   : 屏蔽客户列表适配器
 * </pre>
 */
public class CustomerShieldAdapter extends BaseQuickAdapter<CustomerRecord, BaseViewHolder> {

    public CustomerShieldAdapter(List<CustomerRecord> data) {
        super(R.layout.item_shield_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerRecord customerRecord) {
        // 头像
        ImageView avatarRv = helper.getView(R.id.img_avatar);
        Customer customer = customerRecord.getCustomer();
        // A record without a customer still resets both views, showing the default avatar and an
        // empty name so a recycled holder does not keep the previous customer.
        if (customer == null) {
            ViewTools.loadCircleAvatar(avatarRv, R.drawable.ic_avatar_default);
            helper.setText(R.id.tv_name, "");
        } else {
            ViewTools.loadCircleAvatar(avatarRv, customer.getAvatar());
            helper.setText(R.id.tv_name, customer.getNickName());
        }

    }
}
