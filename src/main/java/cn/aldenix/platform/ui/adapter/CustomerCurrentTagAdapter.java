/*
 * Renders customer tags in item_tag_customer rows and lets the list be reordered in place. A tag
 * with an image gets a selected background and text plus the loaded icon. A tag without one is
 * drawn unselected, with the icon hidden. The delete icon shows unless the adapter was built with
 * isNoDelete true.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerTag;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerCurrentTagAdapter extends BaseQuickAdapter<CustomerTag, BaseViewHolder> {
    /**
     * Defaults to false, so the one-argument constructor always shows the delete icons.
     */
    private boolean isNoDelete = false;

    public CustomerCurrentTagAdapter(List<CustomerTag> list) {
        super(R.layout.item_tag_customer, list);
    }

    public CustomerCurrentTagAdapter(List<CustomerTag> list, boolean isNoDelete) {
        super(R.layout.item_tag_customer, list);
        this.isNoDelete = isNoDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerTag item) {
        if (TextUtils.isEmpty(item.getImg())) {
            helper.getView(R.id.view_tag).setSelected(false);
            helper.getView(R.id.tv_tag).setSelected(false);
            helper.getView(R.id.img_tag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_tag).setSelected(true);
            helper.getView(R.id.tv_tag).setSelected(true);
            helper.getView(R.id.img_tag).setVisibility(View.VISIBLE);
            ImageView view = helper.getView(R.id.img_tag);
            Glide.with(view.getContext())
                    .load(item.getImg())
                    .into(view);
        }
        helper.setText(R.id.tv_tag, item.getName());
        helper.setGone(R.id.img_delete, !isNoDelete);
    }

    /**
     * 移动
     *
     * @param from
     * @param to
     */
    public void move(int from, int to) {
        // Removing first shifts later items down, so to is applied to the shortened list: moving
        // from 0 to 2 in A,B,C,D gives B,C,A,D.
        CustomerTag item = mData.remove(from);
        mData.add(to, item);
        // 刷新
        notifyItemMoved(from, to);
    }
}
