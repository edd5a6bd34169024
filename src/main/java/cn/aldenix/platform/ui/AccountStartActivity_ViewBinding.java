/*
 * Wires the five clickable views of AccountStartActivity by hand, ButterKnife style. The
 * constructor looks up each required view and attaches a debouncing listener that calls the
 * matching handler. The login and register handlers receive the clicked view. Each view is kept in
 * a field so unbind can detach its listener. The activity has no bound view fields, so unbind
 * clears only these.
 */
package cn.aldenix.platform.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class AccountStartActivity_ViewBinding implements Unbinder {
    private AccountStartActivity target;

    /**
     * These five fields hold the clicked views only so that unbind can reach them again.
     */
    private View view2131296616;

    private View view2131296350;

    private View view2131296358;

    private View view2131296900;

    private View view2131297050;

    public AccountStartActivity_ViewBinding(AccountStartActivity target) {
        // With no root given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AccountStartActivity_ViewBinding(final AccountStartActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails immediately if its id is missing, and the quoted text names the method
        // it was meant for.
        view = Utils.findRequiredView(source, R.id.iv_wx, "method 'wxLogin'");
        view2131296616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onLoginClick uses its id for the AntiShake
                // check.
                target.onLoginClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterClick'");
        view2131296358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This handler also gets the view, and uses its id to throttle taps on its own.
                target.onRegisterClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_agreement, "method 'onAccountAgreementClick'");
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // These two handlers take no argument, so the clicked view is dropped.
                target.onAccountAgreementClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivatePolicyClick'");
        view2131297050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivatePolicyClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind call throws instead of repeating the
        // work.
        AccountStartActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;



        // Every listener is removed and every field nulled, so no view keeps the activity
        // reachable through its listener.
        view2131296616.setOnClickListener(null);
        view2131296616 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
        view2131297050.setOnClickListener(null);
        view2131297050 = null;
    }
}
