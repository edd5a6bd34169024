/*
 * Builds a list of task-target lines from either a RadarTaskTarget or a TaskBean and shows each
 * line as a single text row. Both constructors format the counts into strings and hand them over
 * with setNewData. convert then renders each string as HTML into tv_target. An appointed-sharing
 * target replaces all other lines.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.RadarTaskTarget;
import cn.aldenix.platform.bean.TaskBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RadarTaskTargetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RadarTaskTargetAdapter(Context context, RadarTaskTarget target) {
        // Starts with an empty list; the real rows are swapped in by setNewData once every line is
        // built.
        super(R.layout.item_radar_task_target, new ArrayList<String>());
        List<String> datas = new ArrayList<>();
        // A non-null appointed-sharing count yields exactly one row, and the other counts are
        // ignored. Otherwise each non-null count adds a row in the order clues, phones, any
        // sharing, orders. A count of 0 that is not null still gets a row.
        if (target.getNumberOfShareAppointed() != null) {
            datas.add(context.getString(R.string.share_appointed, target.getNumberOfShareAppointed()));
        } else {
            if (target.getNumberOfNewClues() != null) {
                datas.add(context.getString(R.string.new_clues, target.getNumberOfNewClues()));
            }
            if (target.getNumberOfNewPhones() != null) {
                datas.add(context.getString(R.string.new_phones, target.getNumberOfNewPhones()));
            }
            if (target.getNumberOfShareAny() != null) {
                datas.add(context.getString(R.string.share_any, target.getNumberOfShareAny()));
            }
            if (target.getNumberOfNewOrders() != null) {
                datas.add(context.getString(R.string.new_orders, target.getNumberOfNewOrders()));
            }
        }
        setNewData(datas);

    }

    public RadarTaskTargetAdapter(Context context, TaskBean target) {
        super(R.layout.item_radar_task_target, new ArrayList<String>());
        List<String> datas = new ArrayList<>();
        // Only the exact string "1" selects the appointed-sharing row; null or any other value
        // falls through to the per-count rows.
        if ("1".equals(target.getIs_specify_sharing())) {
            datas.add(
                    context.
                            getString(R.string.share_appointed,
                                    Integer.parseInt(target.getTotal_specify_sharing())
                            )
            );
        } else {
            // Each total adds a row only when it is non-empty and parses to non-zero, in the order
            // clues, any sharing, phones, orders. For example "0" and "" add nothing, while "3"
            // adds one clue row formatted with 3.
            if (!TextUtils.isEmpty(target.getTotal_add_clue()) && Integer.parseInt(target.getTotal_add_clue()) != 0) {
                datas.add(context.getString(R.string.new_clues, Integer.parseInt(target.getTotal_add_clue())));
            }
            if (!TextUtils.isEmpty(target.getTotal_arbitrarily_sharing()) && Integer.parseInt(target.getTotal_arbitrarily_sharing()) != 0) {
                datas.add(context.getString(R.string.share_any, Integer.parseInt(target.getTotal_arbitrarily_sharing())));
            }
            if (!TextUtils.isEmpty(target.getTotal_get_tel()) && Integer.parseInt(target.getTotal_get_tel()) != 0) {
                datas.add(context.getString(R.string.new_phones, Integer.parseInt(target.getTotal_get_tel())));
            }
            if (!TextUtils.isEmpty(target.getTotal_deal_order()) && Integer.parseInt(target.getTotal_deal_order()) != 0) {
                datas.add(context.getString(R.string.new_orders, Integer.parseInt(target.getTotal_deal_order())));
            }
        }
        setNewData(datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Html.fromHtml parses each string, so markup inside the formatted resources is shown as
        // styled text.
        helper.setText(R.id.tv_target, Html.fromHtml(item));
    }
}
