/*
 * Lists employee join applications with avatar, name, position, reason and a status control.
 * Status 1 shows green approved text and status 2 grey rejected text, both on white. Any other
 * status shows a blue agree button. Taps on the status view reach the child click listener in
 * every state, so the listener also receives taps on finished applications.
 */
package cn.aldenix.platform.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyApplyRecordAdapter extends BaseQuickAdapter<EmployeeApply, BaseViewHolder> {

    public CompanyApplyRecordAdapter(List<EmployeeApply> data) {
        super(R.layout.item_company_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeApply item) {
        ImageView imageView = helper.getView(R.id.img_avatar);
        // An empty or null avatar URL falls back to the default avatar drawable.
        if(TextUtils.isEmpty(item.getAvatar())){
            ViewTools.loadCircleAvatar(imageView, R.drawable.ic_avatar_default);
        }else{
            ViewTools.loadCircleAvatar(imageView, item.getAvatar());
        }
        helper.setText(R.id.tv_name, item.getName() == null ? "" :item.getName());
        helper.setText(R.id.tv_position, item.getPosition());
        helper.setText(R.id.tv_reason, item.getReason());
        if(item.getStatus() == 1){
            helper.setText(R.id.tv_status, "已通过");
            helper.setBackgroundColor(R.id.tv_status, Color.WHITE);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#5D8349"));
        }else if(item.getStatus() == 2){
            helper.setText(R.id.tv_status, "已拒绝");
            helper.setBackgroundColor(R.id.tv_status, Color.WHITE);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
        }else{
            // Pending or unknown statuses get the agree button. Because recycled rows keep earlier
            // styling, the other two branches reset the background to white.
            helper.setText(R.id.tv_status, "同意");
            helper.setTextColor(R.id.tv_status, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_status, R.drawable.btn_radius_3dp_blue);

        }
        helper.addOnClickListener(R.id.tv_status);
    }

}
