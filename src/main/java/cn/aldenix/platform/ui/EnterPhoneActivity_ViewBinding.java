/*
 * Connects EnterPhoneActivity's annotated fields and click handlers to the views in its layout,
 * and undoes that in unbind. The constructor looks up every view by id, stores four of them in the
 * activity's fields, and attaches debounced click listeners to the register and back views.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.view.SplitPhoneEditText;

public class EnterPhoneActivity_ViewBinding implements Unbinder {
  private EnterPhoneActivity target;

  private View tvRegisterView;

  private View ivBackView;

  public EnterPhoneActivity_ViewBinding(EnterPhoneActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EnterPhoneActivity_ViewBinding(final EnterPhoneActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing, instead of
    // leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", SplitPhoneEditText.class);
    target.ivHook = Utils.findRequiredView(source, R.id.iv_hook, "field 'ivHook'");
    target.vRegister = Utils.findRequiredView(source, R.id.view_register, "field 'vRegister'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    tvRegisterView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    EnterPhoneActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.ivHook = null;
    target.vRegister = null;

    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
