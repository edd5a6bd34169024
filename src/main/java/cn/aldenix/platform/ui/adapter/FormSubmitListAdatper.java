/*
 * Binds form submissions to rows showing the submitter's circular avatar, nickname and display
 * time, plus one of two tags chosen by isIntention.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormData;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormSubmitListAdatper extends BaseQuickAdapter<FormData, BaseViewHolder> {

    public FormSubmitListAdatper(List<FormData> data) {
        super(R.layout.item_form_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormData item) {
        ViewTools.loadCircleAvatar((ImageView) helper.getView(R.id.img_avatar), item.getAvatar());

        helper.setText(R.id.tv_name, item.getNick_name());
        // The time row shows the create time when present and is cleared otherwise.
        if (item.getCreateTime() != null) {
            helper.setText(R.id.tv_time, ViewTools.getShowTime(item.getCreateTime()));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // Exactly one tag is visible: the customer tag when isIntention is true, the clue tag
        // otherwise.
        helper.setGone(R.id.tv_customer, item.isIntention());
        helper.setGone(R.id.tv_clue, !item.isIntention());
    }
}
