/*
 * Looks up CustomerSearchActivity's search box, refresh layout, list and empty-state view into its
 * fields and wires tv_cancel to cancel() through a debounced listener. The one-argument
 * constructor searches the window's decor view, so the layout must already be set.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CustomerSearchActivity's fields and its cancel handler. unbind() undoes every step.
 */
public class CustomerSearchActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: null once unbind has run.
     */
    private CustomerSearchActivity target;

    private View cancelView;

    public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerSearchActivity_ViewBinding(final CustomerSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyTipView = Utils.findRequiredView(source, R.id.view_empty, "field 'mEmptyTipView'");
        // Cancel has no field. Its view is stored only to detach the listener later.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        CustomerSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here the activity's view fields read null.
        target.etSearch = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyTipView = null;

        // Removing the listener keeps a late click from calling cancel() on the unbound activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
