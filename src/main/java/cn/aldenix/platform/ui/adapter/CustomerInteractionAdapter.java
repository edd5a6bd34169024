/*
 * Binds customer interaction rows grouped by day, with each row showing its HH:mm time and
 * content. A date header (view_block plus tv_date) appears on the first row and on any row whose
 * previous item in mData falls on a different day. For the grouping to hold, the list must already
 * be ordered by date.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerInteraction;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 客户互动 时间划分适配器
 * </pre>
 */
public class CustomerInteractionAdapter extends BaseQuickAdapter<CustomerInteraction, BaseViewHolder> {
    public CustomerInteractionAdapter(List<CustomerInteraction> data) {
        super(R.layout.item_customer_interaction_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInteraction interaction) {
        Date current = new Date(interaction.getDate());
        String currentDate = ViewTools.getInteractTime(current);

        helper.setText(R.id.tv_time, ViewTools.getFormatDate(current, "HH:mm"));
        helper.setText(R.id.tv_content, interaction.getContent());

        // Compares against the neighbour at position - 1 in mData. For example, items at 09:00 and
        // 15:00 on one day, then 08:00 the next day, give headers on the first and third rows
        // only.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setGone(R.id.view_block, true);
            helper.setGone(R.id.tv_date, true);
            helper.setText(R.id.tv_date, currentDate);
        } else {
            Date last = new Date(mData.get(position - 1).getDate());
            if (ViewTools.isSameDay(current, last)) {
                // Same-day rows hide the header explicitly, because a recycled holder may still
                // show a header from an earlier bind.
                helper.setGone(R.id.view_block, false);
                helper.setGone(R.id.tv_date, false);
            } else {
                helper.setGone(R.id.view_block, true);
                helper.setGone(R.id.tv_date, true);
                helper.setText(R.id.tv_date, currentDate);
            }
        }

    }
}
