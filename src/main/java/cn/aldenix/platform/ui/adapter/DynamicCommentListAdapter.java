/*
 * Binds comment rows showing a circle avatar with a placeholder, the user, the content and the
 * creation time. The delete view is registered for child clicks.
 */
package cn.aldenix.platform.ui.adapter;

import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.DynamicComment;
import cn.aldenix.platform.utils.ViewTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     desc   : 评论列表适配器
 * </pre>
 */
public class DynamicCommentListAdapter extends BaseQuickAdapter<DynamicComment,BaseViewHolder> {


    public DynamicCommentListAdapter(int layoutResId, List<DynamicComment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicComment item) {
        ImageView avatarRv = helper.getView(R.id.img_avatar);
        Glide.with(avatarRv.getContext())
                .load(item.getAvatar())
                .placeholder(R.drawable.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatarRv);
        helper.setText(R.id.tv_name,item.getUser());
        helper.setText(R.id.tv_content,item.getContent());
        // createTime is read as milliseconds since the epoch before ViewTools.getShowTime formats
        // it.
        helper.setText(R.id.tv_time, ViewTools.getShowTime(new Date(item.getCreateTime())));
        // Registers tv_delete so that taps on it reach the adapter's item child click listener,
        // where the screen decides which comment to delete.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
