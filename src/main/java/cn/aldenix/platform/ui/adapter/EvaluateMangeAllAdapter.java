/*
 * Binds each evaluation in the full list to a row: the customer's nickname and round avatar, the
 * content, the formatted creation time and a display toggle button. The button's background, text
 * color and label follow isDisplay, showing the cancel label on displayed items and the display
 * label otherwise. A tap on the button goes to the listener set through setOnDisplayClickListener,
 * which decides what to change; this adapter only draws the state it is given.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.Evaluate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 全部评论 适配器
 */
public class EvaluateMangeAllAdapter extends BaseQuickAdapter<Evaluate, BaseViewHolder> {

    /**
     * Optional; while it is null, taps on the display button are ignored.
     */
    private OnDisplayClickListener onDisplayClickListener;

    public void setOnDisplayClickListener(OnDisplayClickListener onDisplayClickListener) {
        this.onDisplayClickListener = onDisplayClickListener;
    }

    public EvaluateMangeAllAdapter(int layoutResId, List<Evaluate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        Customer customer = item.getCustomer();
        ImageView imageView = helper.getView(R.id.img_avatar);
        helper.setText(R.id.tv_name, customer.getNickName());
        helper.setText(R.id.tv_content, item.getContent());

        Date date = new Date(item.getCreateTime());
        // The time is shown as year-month-day hour:minute:second in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String timeString = sdf.format(date);
        helper.setText(R.id.tv_time, timeString);
        Glide.with(imageView.getContext()).load(customer.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        // This list never shows the pin badge, so the badge is hidden on every bind.
        helper.setGone(R.id.tv_top, false);
        helper.setBackgroundRes(R.id.tv_display, item.isDisplay() ? R.drawable.bg_radio_3dp_white_with_line : R.drawable.btn_radius_3dp_blue);
        helper.setTextColor(R.id.tv_display, mContext.getResources().getColor(item.isDisplay() ? R.color.gray_99 : R.color.white));
        helper.setText(R.id.tv_display, item.isDisplay() ? R.string.cancel_display : R.string.display_evaluate);

        helper.getView(R.id.tv_display).setOnClickListener(v -> {
            if (onDisplayClickListener != null) {
                // The position is read at tap time, not bind time, so it matches the row's current
                // place even after items move.
                onDisplayClickListener.onDisplayClick(helper.getLayoutPosition(), item);
            }
        });
    }

    public interface OnDisplayClickListener {
        void onDisplayClick(int position, Evaluate evaluate);
    }
}
