/*
 * Binds form items to cards showing a cover image, title, optional description and share and
 * submission counts, with each count drawn in a darker color than the text around it. Taps on the
 * share and task buttons are reported through the adapter's child-click listener rather than
 * handled here.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.data.UserUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FormActivityListAdapter extends BaseQuickAdapter<FormItem, BaseViewHolder> {

    /**
     * Read once at construction, so later changes to the user's card status do not reach this
     * adapter.
     */
    private boolean isCardStatus = UserUtil.getInstance().getUserInfo().isCardStatus();

    public FormActivityListAdapter(List<FormItem> data) {
        super(R.layout.item_form_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormItem item) {
        ImageView imageView = helper.getView(R.id.img_content);

        Glide.with(imageView.getContext()).load(item.getForm_img())
                .placeholder(R.drawable.img_form_head)
                .into(imageView);
        helper.setText(R.id.tv_title, item.getForm_name());
        // The description is hidden when the content is null or empty.
        helper.setGone(R.id.tv_desc, !TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tv_desc, item.getContent());
        helper.setText(R.id.tv_share_text, Html.fromHtml("<font color='#333333'>" + item.getShare_count() + "</font> 次分享"));
        helper.setText(R.id.tv_submit_text, Html.fromHtml("<font color='#333333'>" + item.getSubmit_count() + "</font> 人已经提交"));
        // The task button shows only while the card status read above is true.
        helper.setGone(R.id.tv_task, isCardStatus);

        helper.addOnClickListener(R.id.tv_share, R.id.tv_task);
    }
}
