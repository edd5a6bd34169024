/*
 * Binds a commodity message row, reading the name, description and picture URL from the message's
 * attribute map under commodity_name, commodity_desc and commodity_img.
 */
package cn.aldenix.platform.view.chatrow.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Map;

public class IMCommodityChatRowHolder extends IMChatRow {

    private TextView tvCommodityName;
    private TextView tvCommodityDesc;
    private ImageView imgCommodity;

    public IMCommodityChatRowHolder(View itemView, IMCustomerInfo customerInfo) {
        super(itemView, customerInfo);
    }

    @Override
    protected void onFindViewById(View view) {
        tvCommodityName = (TextView) view.findViewById(R.id.tv_commodity_title);
        tvCommodityDesc = (TextView) view.findViewById(R.id.tv_commodity_desc);
        imgCommodity = (ImageView) view.findViewById(R.id.img_commodity);
    }

    @Override
    protected void onSetUpView() {
        Map<String, String> attr = message.getAttr();
        tvCommodityName.setText(attr.get("commodity_name"));
        tvCommodityDesc.setText(attr.get("commodity_desc"));
        String imgUrl = attr.get("commodity_img");
        // A blank URL falls back to the default drawable, which also clears a picture left by a
        // previously bound message. A URL is loaded by Glide with that drawable as a placeholder,
        // a half-size thumbnail shown first, and both the source and resized images kept in the
        // disk cache.
        if (TextUtils.isEmpty(imgUrl)) {
            imgCommodity.setImageResource(R.drawable.im_img_default);
        } else {
            Glide.with(imgCommodity.getContext())
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.im_img_default)
                    .thumbnail(0.5f)
                    .into(imgCommodity);
        }
    }
}
