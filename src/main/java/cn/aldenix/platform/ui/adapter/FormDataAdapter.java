/*
 * Binds each submitted form field as its name plus either a text value or, for the upload_image
 * control, a three-column grid of images. Each image grid gets a new nested GridImageAdapter on
 * every bind, and tapping an image opens it full screen through PhotoViewActivity.
 */
package cn.aldenix.platform.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.FormDataAttr;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.ui.PhotoViewActivity;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 表单数据适配器
 */
public class FormDataAdapter extends BaseQuickAdapter<FormDataAttr, BaseViewHolder> {

    public FormDataAdapter(List<FormDataAttr> data) {
        super(R.layout.item_form_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormDataAttr item) {
        helper.setText(R.id.tv_name, item.getAttr_name());

        // Any control other than upload_image shows its value as text and hides the image grid.
        if (!"upload_image".equals(item.getControl_code())) {
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.img_recyclerview, false);
            helper.setText(R.id.tv_content, item.getAttr_value());
        } else {
            helper.setGone(R.id.tv_content, false);
            List<Image> list = item.getImgList();
            helper.setGone(R.id.img_recyclerview, list != null);
            // A null image list hides the grid and leaves nothing more to bind; an empty list
            // still shows it.
            if (list == null) {
                return;
            }

            RecyclerView recyclerView = helper.getView(R.id.img_recyclerview);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The tag marks a recycled grid that already has the spacing decoration, so rebinding
            // does not add another one and double the gaps.
            if (recyclerView.getTag(R.id.img_recyclerview) == null) {
            recyclerView.setTag(R.id.img_recyclerview, Boolean.TRUE);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int spacing = ViewTools.dp2px(mContext, 10);
                    int position = parent.getChildAdapterPosition(view);
                    // Every cell gets 10dp of top and right spacing; cells past index 5, the third
                    // row onward, also get bottom spacing. Example: index 4 gets top and right,
                    // index 7 gets all three.
                    if (position > 5) {
                        outRect.set(0, spacing, spacing, spacing);
                    } else {
                        outRect.set(0, spacing, spacing, 0);
                    }
                }
            });
            }

            GridImageAdapter gridImageAdapter = new GridImageAdapter(R.layout.item_grid_image, list);
            recyclerView.setAdapter(gridImageAdapter);

            gridImageAdapter.setOnItemClickListener((adapter, view, position) -> PhotoViewActivity.startFromNet(mContext, "", list.get(position).getUrl()));
        }

    }
}
