/*
 * Binds FormSelectionActivity's refresh layout and list to views under a source view, and sends
 * debounced clicks on the back view to back(). Only the back view gets a listener, so it is the
 * only view kept for unbind(), which clears that listener and the two fields. unbind() can be
 * called once; a repeat throws IllegalStateException.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FormSelectionActivity_ViewBinding implements Unbinder {
    private FormSelectionActivity target;

    private View view7f09028f;

    public FormSelectionActivity_ViewBinding(FormSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FormSelectionActivity_ViewBinding(final FormSelectionActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the source tree or the view has the wrong
        // type, and names the field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        FormSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
    }
}
