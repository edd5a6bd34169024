/*
 * Binds the evaluations already on display, each with a cancel-display button and a pin badge, and
 * moves a chosen item to the top. A row is styled as pinned only when its item has a top time and
 * it sits at position 0, so the pinned look depends on both the data and the row's place. Taps on
 * the cancel button and on the badge go to the listener set with setOnOptionClickListener; toTop
 * is the call that reorders the list and refreshes the rows it affects.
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
 * 已展示评论 适配器
 */
public class EvaluateMangeDisplayAdapter extends BaseQuickAdapter<Evaluate, BaseViewHolder> {

    private OnOptionClickListener onOptionClickListener;

    public EvaluateMangeDisplayAdapter(int layoutResId, List<Evaluate> data) {
        super(layoutResId, data);
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        Customer customer = item.getCustomer();
        ImageView imageView = helper.getView(R.id.img_avatar);
        helper.setText(R.id.tv_name, customer.getNickName());
        helper.setText(R.id.tv_content, item.getContent());

        Date date = new Date(item.getCreateTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String timeString = sdf.format(date);
        helper.setText(R.id.tv_time, timeString);
        Glide.with(imageView.getContext()).load(customer.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

        // Example: an item with a top time at position 2 shows no badge; only at position 0 does
        // it get the badge and the gray background.
        boolean isTop = item.getTopTime() != null && helper.getLayoutPosition() == 0;
        helper.setGone(R.id.tv_top, !isTop);
        helper.setBackgroundColor(R.id.view_main, mContext.getResources().getColor(isTop ? R.color.gray_f5 : R.color.white));

        // Every item here is displayed, so the button is always drawn in its cancel state.
        helper.setBackgroundRes(R.id.tv_display, R.drawable.bg_radio_3dp_white_with_line);
        helper.setTextColor(R.id.tv_display, mContext.getResources().getColor(R.color.gray_99));
        helper.setText(R.id.tv_display, R.string.cancel_display);

        helper.getView(R.id.tv_display).setOnClickListener(v -> {
            if (onOptionClickListener != null) {
                onOptionClickListener.onDisplayClick(helper.getLayoutPosition(), item);
            }
        });

        helper.getView(R.id.tv_top).setOnClickListener(v -> {
            if (onOptionClickListener != null) {
                onOptionClickListener.onTopClick(helper.getLayoutPosition(), item);
            }
        });
    }

    /*
     * 将指定位置的评论移到首位并置顶
     */
    public void toTop(int position) {
        // Throws if position is out of range. Example: moving position 3 puts that item first and
        // shifts old rows 0 to 2 down by one.
        Evaluate evaluate = mData.remove(position);
        evaluate.setTopTime(System.currentTimeMillis());
        mData.add(0, evaluate);
        notifyItemMoved(position, 0);
        // Position 0 is rebound so it shows the badge, and position 1 so the former first item
        // loses the pinned styling; a one-item list has no row 1.
        notifyItemChanged(0);
        if (mData.size() > 1) {
            notifyItemChanged(1);
        }
    }

    public interface OnOptionClickListener {
        void onDisplayClick(int position, Evaluate evaluate);

        void onTopClick(int position, Evaluate evaluate);
    }
}
