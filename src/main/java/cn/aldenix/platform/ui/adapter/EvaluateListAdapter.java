/*
 * Binds each Evaluate to a row showing the customer's nickname and circle-cropped avatar, the
 * evaluation text and its creation time as a full date and time.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.annotation.Nullable;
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

public class EvaluateListAdapter extends BaseQuickAdapter<Evaluate, BaseViewHolder> {

    public EvaluateListAdapter(int layoutResId, @Nullable List<Evaluate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        // getCustomer() must be non-null, because its nickname and avatar are read without a
        // check.
        Customer customer = item.getCustomer();
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        helper.setText(R.id.tv_name, customer.getNickName());
        helper.setText(R.id.tv_content, item.getContent());
        // createTime is taken as epoch milliseconds. A new formatter is built on every bind, so no
        // formatter is shared between binds, and it formats in the device's default time zone.
        Date date = new Date(item.getCreateTime());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        helper.setText(R.id.tv_time, dateFormat.format(date));
        // The default avatar drawable is shown while the customer's avatar loads.
        Glide.with(imgAvatar.getContext())
                .load(customer.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgAvatar);
    }
}
