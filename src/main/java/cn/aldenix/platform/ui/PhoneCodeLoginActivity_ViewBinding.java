/*
 * Binds PhoneCodeLoginActivity's tip, resend label and code field from a view tree, sends
 * resend-label clicks to resendPhoneCode and back-button clicks to onBackClick, and reverses all
 * of it in unbind. The two clickable views are held in this object's own View fields so unbind can
 * remove their listeners after the activity's fields are cleared.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class PhoneCodeLoginActivity_ViewBinding implements Unbinder {
    private PhoneCodeLoginActivity target;

    private View view7f090330;
    private View view7f09015e;

    public PhoneCodeLoginActivity_ViewBinding(PhoneCodeLoginActivity target) {
        // Searches from the decor view, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneCodeLoginActivity_ViewBinding(final PhoneCodeLoginActivity target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'resendPhoneCode'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view7f090330 = view;
        // The debouncing listener lets one resend through per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendPhoneCode();
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'etCode'", EditText.class);
        // The back button has no field on the activity; view7f09015e is its only stored reference,
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view7f09015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneCodeLoginActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.tvSendCode = null;
        target.etCode = null;

        view7f090330.setOnClickListener(null);
        view7f090330 = null;
        view7f09015e.setOnClickListener(null);
        view7f09015e = null;
    }
}
