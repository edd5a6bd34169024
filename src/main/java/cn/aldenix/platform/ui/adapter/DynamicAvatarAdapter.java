/*
 * Shows circular avatars loaded by Glide with a default placeholder. One constructor takes
 * DynamicPerson items directly. The other wraps plain URL strings into DynamicPerson objects using
 * the mini-avatar layout.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.DynamicPerson;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 动态头像适配器
 * </pre>
 */
public class DynamicAvatarAdapter extends BaseQuickAdapter<DynamicPerson, BaseViewHolder> {
    public DynamicAvatarAdapter(int layoutResId, List<DynamicPerson> data) {
        super(layoutResId, data);
    }

    /**
     * Each URL becomes a person with only the avatar set. setNewData then installs the list after
     * the super call, since this constructor passes no data to it.
     */
    public DynamicAvatarAdapter(List<String> listAvatars) {
        super(R.layout.item_dynamic_mini_avatar);
        List<DynamicPerson> data = new ArrayList<DynamicPerson>();
        for (String url : listAvatars) {
            DynamicPerson dynamicPerson = new DynamicPerson();
            dynamicPerson.setAvatar(url);
            data.add(dynamicPerson);
        }
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicPerson employeeDynamic) {
        ImageView avatarRv = helper.getView(R.id.img_avatar);
        // The employee's avatar takes priority when an employee is attached. Persons built from
        // URLs have none, so they fall back to their own avatar field.
        String avatar = employeeDynamic.getEmployee() != null ? employeeDynamic.getEmployee().getAvatar() : employeeDynamic.getAvatar();
        Glide
                .with(avatarRv.getContext())
                .load(avatar)
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatarRv);
    }
}
