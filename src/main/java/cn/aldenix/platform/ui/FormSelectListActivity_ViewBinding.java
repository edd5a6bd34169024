/*
 * Connects FormSelectListActivity's fields and click handlers to views found under a source view.
 * The refresh layout, list and submit button are assigned to the activity's fields, and the submit
 * button and back view get debounced click listeners that call submit() and back(). Both clickable
 * views are kept so unbind() can clear their listeners and null every field; a second unbind()
 * throws.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FormSelectListActivity_ViewBinding implements Unbinder {
    private FormSelectListActivity target;

    private View view7f09006c;
    private View view7f09015e;

    public FormSelectListActivity_ViewBinding(FormSelectListActivity target) {
        // Searching from the decor view finds views anywhere in the window, which works once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public FormSelectListActivity_ViewBinding(final FormSelectListActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The submit view is looked up once and used both as the btnSubmit field, after a cast to
        // Button, and as the click target for submit().
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f09006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        FormSelectListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.btnSubmit = null;

        view7f09006c.setOnClickListener(null);
        view7f09006c = null;
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
    }
}
