/*
 * Binds the education list activity. It looks up the RecyclerView and attaches debounced click
 * listeners to the add and back views, which call onAddClick and onBackClick. unbind clears the
 * field, detaches both listeners and throws if called twice.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardEducationListActivity_ViewBinding implements Unbinder {
    private BusinessCardEducationListActivity target;
    private View view7f090051;
    private View view7f09015e;

    /**
     * Uses the window's decor view as the root for the id lookups.
     */
    public BusinessCardEducationListActivity_ViewBinding(BusinessCardEducationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessCardEducationListActivity_ViewBinding(final BusinessCardEducationListActivity target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
        // Kept in a field only so unbind can remove its listener.
        view7f090051 = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
        view7f090051.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick(p0);
            }
        });
        view7f09015e = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view7f09015e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessCardEducationListActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;

        // Removing the listeners drops the activity reference that each anonymous listener
        // captured.
        view7f090051.setOnClickListener(null);
        view7f090051 = null;
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
    }
}
