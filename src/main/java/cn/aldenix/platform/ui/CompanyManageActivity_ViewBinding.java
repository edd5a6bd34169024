/*
 * Connects the company management activity to its layout by attaching click listeners to four
 * views, and removes them in unbind. One view is for back, and three all call onClick with the
 * clicked view. Unlike the other bindings it sets no fields on the activity, so unbind only clears
 * its own references and listeners. Each listener is ButterKnife's DebouncingOnClickListener, so a
 * burst of taps yields one call until it re-enables.
 */
package cn.aldenix.platform.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyManageActivity_ViewBinding implements Unbinder {
  private CompanyManageActivity target;

  private View ivBack;

  private View viewModifyName;

  private View viewManageEmployee;

  private View viewAddEmployee;

  public CompanyManageActivity_ViewBinding(CompanyManageActivity target) {
    // Searches from the window's decor view, so the four ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyManageActivity_ViewBinding(final CompanyManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_modify_name, "method 'onClick'");
    viewModifyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_manage_employee, "method 'onClick'");
    viewManageEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add_employee, "method 'onClick'");
    viewAddEmployee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field directly instead of copying it to a local, because nothing on the activity
    // needs clearing afterwards. A second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
    viewModifyName.setOnClickListener(null);
    viewModifyName = null;
    viewManageEmployee.setOnClickListener(null);
    viewManageEmployee = null;
    viewAddEmployee.setOnClickListener(null);
    viewAddEmployee = null;
  }
}
