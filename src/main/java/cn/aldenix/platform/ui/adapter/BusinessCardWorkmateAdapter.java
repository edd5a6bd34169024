/*
 * Shows each workmate's name, position and round avatar. Taps on the cancel control are sent to
 * the adapter's child click listener.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BusinessCardWorkmateAdapter extends BaseQuickAdapter<Workmate, BaseViewHolder> {
    public BusinessCardWorkmateAdapter(List<Workmate> data) {
        super(R.layout.item_business_card_workmate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Workmate item) {
        // A workmate with no employee info gets an empty name, position and avatar instead of
        // failing on a null.
        UserBasicInfo userInfo = item.getEmployee();
        helper.setText(R.id.tv_name, userInfo != null ? userInfo.getName() : "");
        helper.setText(R.id.tv_position, userInfo != null ? userInfo.getPosition() : "");
        ViewTools.loadCircleAvatar((ImageView) helper.getView(R.id.img_avatar), userInfo != null ? userInfo.getAvatar() : "");
        helper.addOnClickListener(R.id.tv_cancel);
    }
}
