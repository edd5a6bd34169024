/*
 * Connects a CompanyModifyNameActivity to its layout. The constructor finds the name EditText in a
 * source view and assigns it, then attaches debounced click listeners to the back and save views
 * that call back() and save(). unbind() undoes all of this. The one-argument constructor uses the
 * window's decor view as the source, so it can only find the views once the activity's content
 * view has been set.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyModifyNameActivity_ViewBinding implements Unbinder {
    private CompanyModifyNameActivity target;

    private View view2131296606;
    private View view2131297061;

    public CompanyModifyNameActivity_ViewBinding(CompanyModifyNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyModifyNameActivity_ViewBinding(final CompanyModifyNameActivity target, View source) {
        // A non-null target marks this binding as live; unbind() checks it and then clears it.
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing from
        // the source or has the wrong type.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        // The reference is kept only so that unbind() can detach the listener later.
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        view2131297061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyModifyNameActivity target = this.target;
        // A second unbind() finds target null and throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;

        // Removing each listener drops the anonymous class's reference to the activity, which
        // would otherwise stay reachable through the view.
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
    }
}
