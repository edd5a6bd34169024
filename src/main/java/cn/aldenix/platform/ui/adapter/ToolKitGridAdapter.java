/*
 * Shows each app tool as a grid cell with its name parsed as HTML and an icon looked up by
 * drawable name, falling back to ic_app_more when the lookup returns 0.
 */
package cn.aldenix.platform.ui.adapter;

import android.text.Html;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.utils.ViewTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToolKitGridAdapter extends BaseQuickAdapter<AppTool, BaseViewHolder> {

    public ToolKitGridAdapter(int layoutResId, List<AppTool> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppTool item) {
        // Html.fromHtml lets markup in a tool name render as styled text.
        helper.setText(R.id.tv_name, Html.fromHtml(item.getName()));
        int id = ViewTools.getDrawableId(mContext, item.getDrawableName());
        helper.setImageResource(R.id.img_icon, id == 0 ? R.drawable.ic_app_more : id);
    }
}
