/*
 * Shows tool categories, each as a title over a four-column ToolKitGridAdapter grid that is built
 * fresh on every bind; tapping a cell opens that tool through ToolKitOpenUtil.openTool.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.utils.ToolKitOpenUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToolMoreAdapter extends BaseQuickAdapter<AppToolType, BaseViewHolder> {

    public ToolMoreAdapter(int layoutResId, List<AppToolType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppToolType item) {
        helper.setText(R.id.tv_type, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        ToolKitGridAdapter adapter = new ToolKitGridAdapter(R.layout.item_app_tool, item.getTools());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter a, View v, int p) -> {
            // item is the category bound to this row, and getTools() is read again at tap time, so
            // the position is looked up in whatever list it returns then.
            AppTool appTool = item.getTools().get(p);
            ToolKitOpenUtil.openTool(mContext, appTool);
        });
    }


}
