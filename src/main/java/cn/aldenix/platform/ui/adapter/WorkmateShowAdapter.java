/*
 * Shows each workmate's name, position and avatar from its employee record, loading the avatar
 * with Glide into img_avatar.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.Workmate;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkmateShowAdapter extends BaseQuickAdapter<Workmate,BaseViewHolder> {

    public WorkmateShowAdapter(int layoutResId, List<Workmate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Workmate item) {
        ImageView avatar = helper.getView(R.id.img_avatar);
        UserBasicInfo user = item.getEmployee();
        // A null employee leaves name and position empty instead of failing.
        helper.setText(R.id.tv_name,user!=null?user.getName():"");
        helper.setText(R.id.tv_position,  user!=null?user.getPosition():"");

        // Glide is tied to the avatar view's context, and the default avatar shows as a
        // placeholder while the image loads; a null employee loads an empty string.
        Glide.with(avatar.getContext())
                .load(user!=null?user.getAvatar():"")
                .placeholder(R.drawable.ic_avatar_default)
                .into(avatar);
    }
}
