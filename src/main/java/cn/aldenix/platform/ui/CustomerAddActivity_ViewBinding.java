/*
 * Wires CustomerAddActivity to its layout. It assigns the two EditText fields and attaches click
 * listeners that call back and submit, keeping each clicked view so that unbind can later detach
 * its listener. The activity's bound fields are package-private, which is what lets this class
 * assign them directly.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Binds CustomerAddActivity's fields and its back and save handlers. unbind() undoes every step.
 */
public class CustomerAddActivity_ViewBinding implements Unbinder {
    private CustomerAddActivity target;

    private View backView;
    private View saveView;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. target is captured by the listeners below, so they
     * keep the activity reachable until unbind removes them.
     */
    public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        // back takes no argument, so the clicked view is dropped here. submit, below, receives it
        // because it needs the view's id for its AntiShake check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'submit'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else is what turns a repeated unbind into the
        // IllegalStateException above.
        this.target = null;

        target.etName = null;
        target.etPhone = null;

        // Listeners are removed through the views kept at bind time, because the activity's own
        // view fields have just been nulled.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
