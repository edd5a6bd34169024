/*
 * Lists every MutedTimeMode value and marks the one matching the user's stored expire code with a
 * check icon and blue text. The constructor reads the stored code once, and notifyMutedMode reads
 * it again and redraws the list, so it must be called after the stored code changes.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MutedTimeMode;
import cn.aldenix.platform.data.UserUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

public class MutedModeTimeAdapter extends BaseQuickAdapter<MutedTimeMode, BaseViewHolder> {

    private MutedTimeMode mutedTimeMode;

    public MutedModeTimeAdapter(Context context) {
        super(R.layout.item_muted_time_select, Arrays.asList(MutedTimeMode.values()));
        mutedTimeMode = MutedTimeMode.getEnum(UserUtil.getInstance().getExpireCode(context));
    }

    public void notifyMutedMode(Context context) {
        mutedTimeMode = MutedTimeMode.getEnum(UserUtil.getInstance().getExpireCode(context));
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MutedTimeMode item) {
        helper.setText(R.id.tv_text, item.getText());
        // Enum constants are singletons, so == matches the selected mode; only that row shows the
        // check icon and blue text, and every other row shows black text.
        helper.setGone(R.id.img_select, item == mutedTimeMode);
        helper.setTextColor(R.id.tv_text, item == mutedTimeMode ? mContext.getResources().getColor(R.color.main_blue) : mContext.getResources().getColor(R.color.black));
    }
}
