/*
 * Loads each image's URL with Glide into the image_view of a layout chosen by the caller.
 * FormDataAdapter uses it for its nested grids of uploaded images, where item clicks open the full
 * view.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Image;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GridImageAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    public GridImageAdapter( int layoutResId, List<Image> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Image item) {
        ImageView imageView = helper.getView(R.id.image_view);
        Glide.with(imageView.getContext()).load(item.getUrl()).into(imageView);
    }
}
