/*
 * Shows pictures from their URLs in a caller-supplied layout that must contain img_picture. Glide
 * crops each image to fill the view and then rounds its corners by 5 pixels; cropping comes first
 * so the corners fall on the visible edges.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Picture;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PictureShowAdapter extends BaseQuickAdapter<Picture, BaseViewHolder> {

    public PictureShowAdapter(int layoutResId, List<Picture> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Picture item) {
        ImageView iv = helper.getView(R.id.img_picture);
        Glide.with(iv.getContext()).load(item.getUrl()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5))).into(iv);
    }
}
