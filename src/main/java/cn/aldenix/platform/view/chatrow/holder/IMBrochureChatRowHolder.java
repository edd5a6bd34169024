/*
 * Binds a brochure message row: the title, description and picture come from the message's
 * attribute map under the brochure_name, brochure_desc and brochure_img keys.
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

public class IMBrochureChatRowHolder extends IMChatRow {


    private TextView tvBrochureName;
    private TextView tvBrochureDesc;
    private ImageView imgBrochure;

    public IMBrochureChatRowHolder(View itemView, IMCustomerInfo customerInfo) {
        super(itemView, customerInfo);
    }

    @Override
    protected void onFindViewById(View view) {
        tvBrochureName = (TextView) view.findViewById(R.id.tv_brochure_title);
        tvBrochureDesc = (TextView) view.findViewById(R.id.tv_brochure_desc);
        imgBrochure = (ImageView) view.findViewById(R.id.img_brochure);
    }

    @Override
    protected void onSetUpView() {
        Map<String, String> attr = message.getAttr();
        tvBrochureName.setText(attr.get("brochure_name"));
        tvBrochureDesc.setText(attr.get("brochure_desc"));
        String imgUrl = attr.get("brochure_img");
        // An empty or missing URL sets the default drawable explicitly, so a recycled holder never
        // keeps the previous message's picture. Otherwise Glide shows the same drawable as a
        // placeholder, loads a half-size thumbnail first and caches both the source and the
        // resized images on disk.
        if (TextUtils.isEmpty(imgUrl)) {
            imgBrochure.setImageResource(R.drawable.im_img_default);
        } else {
            Glide.with(imgBrochure.getContext())
                    .load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.im_img_default)
                    .thumbnail(0.5f)
                    .into(imgBrochure);
        }
    }
}
