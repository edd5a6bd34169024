/*
 * Lists script columns and marks one as selected. The row whose adapter position equals selIndex
 * gets main_blue text and a visible view_select indicator; all other rows get black text with the
 * indicator gone.
 */
package cn.aldenix.platform.ui.adapter;

import android.content.Context;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.ScriptLibraryColumn;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScriptLibraryColumnAdapter extends BaseQuickAdapter<ScriptLibraryColumn,BaseViewHolder> {


    private int selIndex = 0;


    public int getSelIndex() {
        return selIndex;
    }


    /**
     * Only stores the index; rows already bound keep their look until they are bound again.
     */
    public void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }


    public ScriptLibraryColumnAdapter(List<ScriptLibraryColumn> list) {
        super(R.layout.item_script_column, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScriptLibraryColumn item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setTextColor(R.id.tv_name, this.selIndex == helper.getAdapterPosition() ? mContext.getColor(R.color.main_blue) : mContext.getColor(R.color.black));
        helper.setGone(R.id.view_select,this.selIndex == helper.getAdapterPosition());
    }
}
