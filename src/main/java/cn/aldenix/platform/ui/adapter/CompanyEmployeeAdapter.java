/*
 * Binds employee rows with a name, a position and a circular avatar loaded through Glide. Each row
 * also has an edit control whose clicks go to the child-click listener. That control appears only
 * when the adapter was built with showEdit and the current user is an app manager.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyEmployeeAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    private boolean showEdit;
    /**
     * Read once from the current user's info when the adapter is constructed, so a later change of
     * role shows only in a newly created adapter.
     */
    private boolean isManager = UserUtil.getInstance().getUserInfo().isAppManager();

    public CompanyEmployeeAdapter(int layoutResId, List<UserInfo> data, boolean showEdit) {
        super(layoutResId, data);
        this.showEdit = showEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_position, item.getPosition());
        ImageView view = helper.getView(R.id.img_avatar);
        // An empty or null avatar URL loads the default drawable itself, so that image still gets
        // the circular crop instead of appearing only as a placeholder.
        if (TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(view.getContext())
                    .load(R.drawable.ic_avatar_default)
                    .placeholder(R.drawable.ic_avatar_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .load(item.getAvatar())
                    .placeholder(R.drawable.ic_avatar_default)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(view);
        }
        // Both flags must be true; with showEdit false the control is gone whatever the role.
        helper.setGone(R.id.tv_edit, showEdit && isManager);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
