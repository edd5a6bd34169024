/*
 * Drives a two-choice phone filter held as a tri-state Boolean: null means no filter, true selects
 * position 0 and false selects position 1. A click on a row changes the state and redraws every
 * row, and getHasPhone reads the result back.
 */
package cn.aldenix.platform.ui.adapter;

import android.view.View;

import cn.aldenix.platform.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerFilterPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Boolean hasPhone;

    public CustomerFilterPhoneAdapter(int layoutResId, List<String> data, Boolean hasPhone) {
        super(layoutResId, data);
        this.hasPhone = hasPhone;
    }

    public void setHasPhone(Boolean hasPhone) {
        this.hasPhone = hasPhone;
        notifyDataSetChanged();
    }

    public Boolean getHasPhone() {
        return hasPhone;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        int position = helper.getAdapterPosition();
        View viewFlayChild = helper.getView(R.id.tv_name);
        if(hasPhone != null){
            // With hasPhone false, only position 1 is drawn selected; with null, neither row is.
            boolean flag = (hasPhone && position == 0) || (!hasPhone && position == 1);
            viewFlayChild.setSelected(flag);
        } else {
            viewFlayChild.setSelected(false);
        }
        viewFlayChild.setOnClickListener(v -> {
            if (hasPhone == null) {
                // From null, clicking position 0 gives true and position 1 gives false. Clicking
                // the row already selected goes back to null, and clicking the other row switches
                // to it.
                hasPhone = position == 0;
            } else {
                if (hasPhone) {
                    hasPhone = (position != 0) ? false : null;
                } else {
                    hasPhone = (position == 0) ? true : null;
                }
            }
            notifyDataSetChanged();
        });

    }
}
