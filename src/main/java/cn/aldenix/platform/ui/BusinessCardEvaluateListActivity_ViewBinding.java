/*
 * Binds the evaluation list activity. It looks up the RecyclerView and SmartRefreshLayout, and
 * attaches debounced click listeners to the back and manage views, which call back and manage.
 * unbind clears the fields, detaches the listeners and throws if called a second time.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessCardEvaluateListActivity_ViewBinding implements Unbinder {
    private BusinessCardEvaluateListActivity target;
    private View view7f09015e;
    private View view7f0902fd;

    /**
     * The decor view is the search root for every id.
     */
    public BusinessCardEvaluateListActivity_ViewBinding(BusinessCardEvaluateListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessCardEvaluateListActivity_ViewBinding(final BusinessCardEvaluateListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The refresh layout must exist with this type; a mismatch fails here, before initView
        // uses it.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view7f09015e = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        // Stored so unbind can detach its listener.
        view7f0902fd = Utils.findRequiredView(source, R.id.tv_manage, "method 'manage'");
        view7f0902fd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manage(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessCardEvaluateListActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
    }
}
