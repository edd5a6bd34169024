/*
 * Binds ScanLoginActivity's views by id from a root view. The countdown TextView goes into the
 * activity's tvTime field, and the back, login and cancel views get debouncing click listeners
 * that call back(), login() and cancle() on the activity. The clicked views are kept in fields
 * only so unbind() can detach their listeners later. unbind() clears the activity's field and
 * every listener, and it may run only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Wires ScanLoginActivity's countdown text and its back, login and cancel clicks.
 */
public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  private View view2131296606;

  private View viewLogin;

  private View viewCancle;

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancle'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // target is nulled below, so a second unbind() throws here instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
