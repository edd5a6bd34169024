/*
 * Binds customer follow-up records with a circular avatar loaded by Glide, the name, a formatted
 * time and the note text.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerFollow;
import cn.aldenix.platform.utils.ViewTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

public class CustomerFollowListAdapter extends BaseQuickAdapter<CustomerFollow, BaseViewHolder> {

    public CustomerFollowListAdapter(int layoutResId, List<CustomerFollow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerFollow item) {
        ImageView view = helper.getView(R.id.img_avatar);
        // A null avatar URL leaves the default avatar drawable in the view.
        Glide.with(view.getContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(view);
        helper.setText(R.id.tv_name,item.getName());
        // new Date reads the creation time as epoch milliseconds, and ViewTools.getShowTime
        // formats that date for display.
        helper.setText(R.id.tv_time, ViewTools.getShowTime(new Date(item.getCreateTime())));
        helper.setText(R.id.tv_content,item.getContent());
    }
}
