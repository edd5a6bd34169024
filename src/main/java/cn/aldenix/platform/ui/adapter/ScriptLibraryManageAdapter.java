/*
 * Shows each script content's text, and shows the view_option controls on every row only when the
 * adapter was built in manager mode.
 */
package cn.aldenix.platform.ui.adapter;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.ScriptLibraryContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScriptLibraryManageAdapter extends BaseQuickAdapter<ScriptLibraryContent, BaseViewHolder> {
    /**
     * Fixed at construction; no setter exists, so switching mode needs a new adapter.
     */
    private boolean isManager;

    public ScriptLibraryManageAdapter(List<ScriptLibraryContent> list, boolean isManager) {
        super(R.layout.item_script_content, list);
        this.isManager = isManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScriptLibraryContent item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setGone(R.id.view_option, this.isManager);
    }
}
