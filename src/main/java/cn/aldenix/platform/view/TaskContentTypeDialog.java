/*
 * Shows a bottom sheet listing every TaskContentType as an icon-and-name cell in a three-column
 * grid. Tapping a cell passes the hosting Activity and the chosen type to
 * TaskTypeCompleteUtil.completeTaskByType. The cancel button dismisses the sheet.
 */
package cn.aldenix.platform.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.TaskContentType;
import cn.aldenix.platform.utils.TaskTypeCompleteUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class TaskContentTypeDialog extends Dialog {

    /**
     * Kept as an Activity rather than a plain Context because completeTaskByType is given it.
     */
    private Activity mContext;

    public TaskContentTypeDialog(Activity context) {
        super(context, R.style.bottom_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_type);

        // The list follows the enum's declaration order, so the adapter position maps directly to
        // a value in the click handler.
        List<TaskContentType> list = Arrays.asList(TaskContentType.values());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        TaskContentTypeAdapter adapter = new TaskContentTypeAdapter(list);
        recyclerView.setAdapter(adapter);
        // A tap starts the type's flow but does not dismiss the sheet. Only cancel, or a cancel
        // from the dialog itself, closes it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TaskContentType type = list.get(position);
            TaskTypeCompleteUtil.completeTaskByType(mContext, type);
        });

        View tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Full width at the bottom edge, with the bottom_anim style used for the enter and exit
        // animation.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = -1;
        attributes.windowAnimations = R.style.bottom_anim;
        getWindow().setAttributes(attributes);
    }

    /**
     * An inner adapter that binds each type's drawable resource and display name into
     * item_task_content_type.
     */
    class TaskContentTypeAdapter extends BaseQuickAdapter<TaskContentType, BaseViewHolder> {

        public TaskContentTypeAdapter(List<TaskContentType> data) {
            super(R.layout.item_task_content_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskContentType item) {
            helper.setImageResource(R.id.img_type, item.getResId());
            helper.setText(R.id.tv_name, item.getName());

        }
    }
}
