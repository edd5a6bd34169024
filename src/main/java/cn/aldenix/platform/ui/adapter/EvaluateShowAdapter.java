/*
 * Binds each evaluation to a read-only row showing the customer's nickname, the content and an
 * avatar cropped to a circle, with a default avatar while it loads. It has no time, no display
 * button and no listener.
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

import java.util.List;

public class EvaluateShowAdapter extends BaseQuickAdapter<Evaluate, BaseViewHolder> {

    public EvaluateShowAdapter(int layoutResId, List<Evaluate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluate item) {
        // Each item must carry a customer, since its fields are read with no null check.
        Customer customer = item.getCustomer();
        ImageView imageView = helper.getView(R.id.img_avatar);
        helper.setText(R.id.tv_name, customer.getNickName());
        helper.setText(R.id.tv_content, item.getContent());

        Glide.with(imageView.getContext()).load(customer.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }
}
