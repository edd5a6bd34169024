/*
 * Shows editable app tools with an icon, a name and a delete or add badge, and lets the caller
 * reorder items in place with move.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToolEditItemAdapter extends BaseQuickAdapter<AppTool, BaseViewHolder> {


    //true 为删除，false 为添加
    private boolean isDel;

    public ToolEditItemAdapter(int layoutResId, List<AppTool> data, boolean isDel) {
        super(layoutResId, data);
        this.isDel = isDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppTool item) {
        // isDel applies to every row: true shows the delete badge, false the add badge.
        helper.setImageResource(R.id.img_option, isDel ? R.drawable.ic_app_item_del : R.drawable.ic_app_item_add);
        // A drawable id of 0 from ViewTools.getDrawableId falls back to ic_app_more, so a tool
        // whose drawable name resolves to nothing still shows an icon.
        int id = ViewTools.getDrawableId(mContext, item.getDrawableName());
        helper.setImageResource(R.id.img_icon, id == 0 ? R.drawable.ic_app_more : id);
        helper.setText(R.id.tv_name, item.getName());
    }

    /**
     * Same reorder rule as TagSelectedAdapter.move. The moved item ends at position to, as the
     * view shows it after notifyItemMoved.
     */
    public void move(int from, int to) {
        AppTool bean = mData.remove(from);
        mData.add(to, bean);
        notifyItemMoved(from, to);
    }
}
