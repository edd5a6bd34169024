/*
 * Binds form items to selectable rows with a cover image, title, publish time and share and
 * submission counts, and tracks one selected row by its position. setSelectPosition stores the
 * choice and rebinds every row, so the check mark moves from the old row to the new one.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.Html;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormItem;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormSelectListAdapter extends BaseQuickAdapter<FormItem, BaseViewHolder> {

    /**
     * -1 means no row is selected, since no layout position equals it.
     */
    private int selectPosition = -1;

    public FormSelectListAdapter(List<FormItem> data) {
        super(R.layout.item_form_select, data);
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, FormItem item) {
        ImageView imageView = helper.getView(R.id.img_form);

        Glide.with(imageView.getContext()).load(item.getForm_img())
                .placeholder(R.drawable.img_form_head)
                .into(imageView);
        helper.setText(R.id.tv_form_title, item.getForm_name());
        helper.setText(R.id.tv_form_time, "发布于 " + item.getCreatetime());
        helper.setText(R.id.tv_form_share, Html.fromHtml("<font color='#333333'>" + item.getShare_count() + "</font> 次分享"));
        helper.setText(R.id.tv_form_submit, Html.fromHtml("<font color='#333333'>" + item.getSubmit_count() + "</font> 人已经提交"));
        // Matches by layout position, so reordering leaves the mark on the position, not on the
        // item.
        helper.getView(R.id.img_select).setSelected(selectPosition == helper.getLayoutPosition());
    }
}
