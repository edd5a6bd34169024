/*
 * Binds CompanyCreateActivity's name field, address text and three click targets to its layout.
 * These handlers receive the tapped view, and onBackClick, onAddressClick and onCreateClick use
 * its id as their AntiShake key. unbind clears the fields and removes all three listeners.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyCreateActivity_ViewBinding implements Unbinder {
  private CompanyCreateActivity target;

  private View view2131296606;

  private View view2131297171;

  private View view2131296344;

  public CompanyCreateActivity_ViewBinding(CompanyCreateActivity target) {
    // The activity constructor binds against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyCreateActivity_ViewBinding(final CompanyCreateActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed to the handler for its id.
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_address, "method 'onAddressClick'");
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreateClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyCreateActivity target = this.target;
    // Stops a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvAddress = null;

    // Removing the listeners lets the views drop their reference to the activity.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
