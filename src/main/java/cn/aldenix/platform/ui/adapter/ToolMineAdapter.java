/*
 * Shows only each tool's icon, found by drawable name through ViewTools.getDrawableId; a result of
 * 0 falls back to ic_dott instead of the ic_app_more used by the other tool grids.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToolMineAdapter extends BaseQuickAdapter<AppTool, BaseViewHolder> {

    public ToolMineAdapter(int layoutResId, List<AppTool> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppTool item) {

        int id = ViewTools.getDrawableId(mContext, item.getDrawableName());
        helper.setImageResource(R.id.img_tool, id == 0 ? R.drawable.ic_dott : id);
    }
}
