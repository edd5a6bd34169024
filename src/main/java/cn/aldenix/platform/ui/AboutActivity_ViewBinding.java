/*
 * Wires AboutActivity to its layout by hand, ButterKnife style. The constructor assigns the two
 * text fields and attaches click listeners that call back() and clearCache(). It keeps the clicked
 * views so that unbind can remove those listeners and clear every reference it set.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Holds the back button and the cache row so that unbind can detach their listeners later.
     */
    private View view2131296606;

    private View view2131297193;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong type, this fails with the quoted field
        // name instead of returning null.
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131296606 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_cache, "method 'clearCache'");
        view2131297193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCache();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before anything else, so a second unbind call reaches the
        // exception instead of nulling fields twice.
        AboutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCache = null;
        target.tvAppVersion = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
        view2131297193.setOnClickListener(null);
        view2131297193 = null;
    }
}
