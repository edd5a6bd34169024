/*
 * Binds AccountLoginActivity's tab layout and view pager from its layout, and attaches a click
 * listener on the back button that calls back(). The back button view is kept so unbind can detach
 * its listener and null both bound fields.
 */
package cn.aldenix.platform.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
    private AccountLoginActivity target;

    /**
     * The back button is kept only so that unbind can remove its listener.
     */
    private View view2131296606;

    public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
        // Views are looked up under the activity window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a type mismatch fails right away, and the error message names the
        // field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131296606 = view;
        // Clicks are debounced here, and back() also runs its own AntiShake check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled first, so a second unbind call throws instead of clearing the
        // fields again.
        AccountLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
    }
}
