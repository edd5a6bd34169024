/*
 * Connects RadarMoreActivity's three view fields and its back button to the views under a root,
 * and undoes that on unbind. The one-argument constructor uses the window's decor view as the
 * root. The findRequiredView lookups throw if an id is absent, so the layout must hold all four
 * ids.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadarMoreActivity_ViewBinding implements Unbinder {
    private RadarMoreActivity target;

    /**
     * Kept only so unbind can clear the back button's listener.
     */
    private View view7f09015e;

    public RadarMoreActivity_ViewBinding(RadarMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RadarMoreActivity_ViewBinding(final RadarMoreActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so
        // back is called once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        RadarMoreActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
    }
}
