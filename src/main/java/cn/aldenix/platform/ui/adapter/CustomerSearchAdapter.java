/*
 * Binds customer search results with keyword highlighting. Each row shows a circle-cropped avatar
 * loaded by Glide, a display name (the remark name, falling back to the nickname) and the WeChat
 * nickname. In both names, every occurrence of the key is wrapped in a blue font tag and rendered
 * with Html.fromHtml. A type label reads 客户 or 线索 depending on isIntention.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerRecord;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc   : 顾客搜索适配器
 * </pre>
 */
public class CustomerSearchAdapter extends BaseQuickAdapter<CustomerRecord, BaseViewHolder> {

    /**
     * Starts empty, and an empty key turns highlighting off.
     */
    private String key = "";

    public CustomerSearchAdapter(int layoutResId, List<CustomerRecord> data) {
        super(layoutResId, data);
    }

    /**
     * 设置关键字高亮
     *
     * @param key 关键字
     */
    public void setLightFont(String key) {
        // The key takes effect only on rows bound after this call.
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerRecord item) {
        // 头像
        ImageView avatarRv = helper.getView(R.id.img_avatar);
        Customer customer = item.getCustomer();
        Glide.with(avatarRv.getContext())
                .load(customer.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatarRv);

        // 名字
        String name;
        if (item.getEmployeeCustomerRemark() != null && !TextUtils.isEmpty(item.getEmployeeCustomerRemark().getName())) {
            name = item.getEmployeeCustomerRemark().getName();
        } else {
            name = customer.getNickName();
        }
        // String.replace swaps every literal, case-sensitive match; for example, the name 王小王 with
        // the key 王 gets both 王 characters wrapped in the blue tag.
        Spanned str = Html.fromHtml(!TextUtils.isEmpty(key) && name.contains(key) ? name.replace(key, "<font color='#0083BE'>" + key + "</font>") : name);
        helper.setText(R.id.tv_name, str);

        // 微信昵称
        String nickName = customer.getNickName();
        str = Html.fromHtml("微信昵称 " + (!TextUtils.isEmpty(key) && nickName.contains(key) ? nickName.replace(key, "<font color='#0083BE'>" + key + "</font>") : nickName));
        helper.setText(R.id.tv_nickname, str);

        // 是否为正式客户，客户/线索
        helper.setText(R.id.tv_type, item.isIntention() ? "客户" : "线索");
        // Customers are coloured main_blue and leads are coloured black.
        helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(item.isIntention() ? R.color.main_blue : R.color.black));
    }
}
