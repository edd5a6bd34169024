/*
 * Connects CompanyDepartmentSearchCardActivity to its layout: the constructor finds the no-result
 * label, the search field and the list, stores them in the activity, and binds the cancel link to
 * cancel(); unbind clears those fields and the listener, and throws if called twice.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyDepartmentSearchCardActivity_ViewBinding implements Unbinder {
  private CompanyDepartmentSearchCardActivity target;

  private View viewCancel;

  public CompanyDepartmentSearchCardActivity_ViewBinding(CompanyDepartmentSearchCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDepartmentSearchCardActivity_ViewBinding(final CompanyDepartmentSearchCardActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing id or a view of the wrong type throws, naming the field
    // or method from the quoted text.
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_noresult, "field 'tvNoResult'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    // The cancel view is not an activity field, so it is kept here only so that unbind can remove
    // its listener.
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDepartmentSearchCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoResult = null;
    target.etSearch = null;
    target.mRecyclerView = null;

    // Clearing the listener drops its captured reference to the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
