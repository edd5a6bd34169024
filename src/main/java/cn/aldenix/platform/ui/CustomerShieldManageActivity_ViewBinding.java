/*
 * Looks up the five views that CustomerShieldManageActivity reads and assigns them to its
 * package-visible fields. It then attaches a debounced click listener on iv_back that calls
 * back(). The listener's view is kept in backView so unbind() can detach it. unbind() clears
 * target first, so calling it a second time throws.
 */
package cn.aldenix.platform.ui;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CustomerShieldManageActivity's fields and its back handler. unbind() undoes every step.
 */
public class CustomerShieldManageActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until unbind(), which uses it as the already-cleared
     * flag.
     */
    private CustomerShieldManageActivity target;

    private View backView;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public CustomerShieldManageActivity_ViewBinding(CustomerShieldManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any ancestor of the bound ids. Each lookup throws if its id is missing or its
     * view has another type, and fields assigned before the failure stay set.
     */
    public CustomerShieldManageActivity_ViewBinding(final CustomerShieldManageActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mCustomerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customer_refresh_layout, "field 'mCustomerRefreshLayout'", SmartRefreshLayout.class);
        target.mCustomerRecyclerView = Utils.findRequiredViewAsType(source, R.id.customer_recycler_view, "field 'mCustomerRecyclerView'", RecyclerView.class);
        target.mClueRefreshLayout = Utils.findRequiredViewAsType(source, R.id.clue_refresh_layout, "field 'mClueRefreshLayout'", SmartRefreshLayout.class);
        target.mClueRecyclerView = Utils.findRequiredViewAsType(source, R.id.clue_recycler_view, "field 'mClueRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        // DebouncingOnClickListener ignores repeat clicks until the current one has been handled,
        // so a quick double tap calls back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        CustomerShieldManageActivity target = this.target;
        // A second unbind() finds target null and throws before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled the activity holds no views, and any later use of them
        // fails with a NullPointerException.
        target.mTabLayout = null;
        target.mCustomerRefreshLayout = null;
        target.mCustomerRecyclerView = null;
        target.mClueRefreshLayout = null;
        target.mClueRecyclerView = null;

        // Detaching the listener drops the anonymous class's reference to target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
