/*
 * Bottom-anchored, full-width dialog that lists MutedTimeMode options in a RecyclerView. Tapping
 * an option always dismisses the dialog, but the listener hears about the choice only if it
 * differs from the current mode, which is read from UserUtil's expire code. Each show asks the
 * adapter to refresh its muted-mode state.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MutedTimeMode;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.adapter.MutedModeTimeAdapter;

/**
 * 禁言
 */
public class MutedModeTimeDialog extends Dialog {
    private Context mContext;
    private MutedModeTimeAdapter mAdapter;
    private MutedModeTimeListener mutedModeTimeListener;

    /**
     * Uses the area_picker_dialog style; the context is kept for the adapter and the UserUtil
     * lookups.
     */
    public MutedModeTimeDialog( Context context) {
        super(context, R.style.area_picker_dialog);
        mContext = context;
    }

    public void setMutedModeTimeListener(MutedModeTimeListener mutedModeTimeListener) {
        this.mutedModeTimeListener = mutedModeTimeListener;
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so mAdapter already exists here and the
        // refresh also happens on that first show.
        super.show();
        if(mAdapter != null){
            mAdapter.notifyMutedMode(mContext);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_muted_time);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MutedModeTimeAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        // The dialog closes before the check, so picking the mode already in effect just closes it
        // without notifying the listener.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            MutedTimeMode mode = (MutedTimeMode) mAdapter.getData().get(position);
            if(mode == MutedTimeMode.getEnum(UserUtil.getInstance().getExpireCode(mContext))) {
                return;
            }
            if(mutedModeTimeListener != null) {
                mutedModeTimeListener.onMutedTimeModeSelect(mode);
            }
        });
        // Pins the window to the bottom of the screen, full width and as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    /**
     * 类型变更
     *
     */
    public interface MutedModeTimeListener {
        void onMutedTimeModeSelect(MutedTimeMode mode);
    }
}
