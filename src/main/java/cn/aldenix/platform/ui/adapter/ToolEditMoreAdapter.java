/*
 * Shows tool categories, each as a title over a four-column grid of its tools in add mode. Every
 * bind builds a fresh ToolEditItemAdapter for the category, and a tap on a grid cell hands that
 * AppTool to the outer OnItemClickListner.
 */
package cn.aldenix.platform.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ToolEditMoreAdapter extends BaseQuickAdapter<AppToolType, BaseViewHolder> {


    private OnItemClickListner onItemClickListner;

    public ToolEditMoreAdapter(int layoutResId, List<AppToolType> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppToolType item) {
        helper.setText(R.id.tv_type, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        final List<AppTool> tools = item.getTools();

        // false puts the add badge on every tool in this grid.
        ToolEditItemAdapter adapter = new ToolEditItemAdapter(R.layout.item_tool_edit, tools, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter a, View v, int p) -> {
            // The tapped position indexes the same list the inner adapter was given; the outer
            // listener is read at tap time and skipped when unset.
            AppTool appTool = tools.get(p);
            if (onItemClickListner != null) {
                onItemClickListner.onItemClick(appTool);
            }
        });
    }

    public interface OnItemClickListner {
        void onItemClick(AppTool tool);
    }
}
