/*
 * Wires CustomerAddFollowActivity to its layout. It fills the avatar, name and content fields,
 * then sets debounced click listeners on the back and save views. Those two views are remembered
 * so that unbind can detach their listeners. Every lookup searches under the given source view,
 * and the fields are assigned directly, so they must stay visible to this package.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Binds CustomerAddFollowActivity's fields and its back and save handlers. unbind() undoes every
 * step.
 */
public class CustomerAddFollowActivity_ViewBinding implements Unbinder {
    private CustomerAddFollowActivity target;

    private View backView;
    private View saveView;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public CustomerAddFollowActivity_ViewBinding(CustomerAddFollowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The three field lookups run before any listener is attached, so a missing field view fails
     * the constructor before a click can reach the activity.
     */
    public CustomerAddFollowActivity_ViewBinding(final CustomerAddFollowActivity target, View source) {
        this.target = target;

        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'submit'");
        saveView = view;
        // submit gets the clicked view, whose id it passes to AntiShake. back gets nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerAddFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind hits the IllegalStateException rather than
        // touching views that were already released.
        this.target = null;

        target.imgAvatar = null;
        target.tvName = null;
        target.etContent = null;

        // From here on, taps on back and save reach no handler, even if the views are still on
        // screen.
        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
