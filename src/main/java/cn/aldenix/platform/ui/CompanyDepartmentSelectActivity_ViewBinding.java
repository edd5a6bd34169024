/*
 * Connects the department picker's two RecyclerView fields and its back and confirm handlers to
 * views found under a source view, and undoes all of it in unbind. Clicks pass through
 * DebouncingOnClickListener before reaching back or confirm.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyDepartmentSelectActivity_ViewBinding implements Unbinder {
  private CompanyDepartmentSelectActivity target;

  private View viewBack;

  private View viewConfirm;

  public CompanyDepartmentSelectActivity_ViewBinding(CompanyDepartmentSelectActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDepartmentSelectActivity_ViewBinding(final CompanyDepartmentSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerview, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.mDepartmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_recyclerview, "field 'mDepartmentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDepartmentSelectActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRecyclerView = null;
    target.mDepartmentRecyclerView = null;

    // Listeners are removed so the views no longer reach the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
