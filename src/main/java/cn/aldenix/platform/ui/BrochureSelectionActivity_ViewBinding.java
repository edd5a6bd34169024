/*
 * Attaches BrochureSelectionActivity's views from a root view: it fills refreshLayout and
 * recyclerView and routes clicks on the back view to target.back() through a debouncing listener.
 * The one-argument constructor uses the window's decor view as the root. unbind clears those
 * fields and the listener.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrochureSelectionActivity_ViewBinding implements Unbinder {
    private BrochureSelectionActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View view7f09028f;

    public BrochureSelectionActivity_ViewBinding(BrochureSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrochureSelectionActivity_ViewBinding(final BrochureSelectionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has another type, so the layout must contain both ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        BrochureSelectionActivity target = this.target;
        // unbind works once; a second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
    }
}
