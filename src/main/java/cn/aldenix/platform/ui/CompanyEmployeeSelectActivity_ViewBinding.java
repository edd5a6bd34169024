/*
 * Connects the employee picker's search box, tree container, five RecyclerViews and count text to
 * views found under a source view, and attaches its back and confirm handlers through
 * DebouncingOnClickListener. unbind clears each field and listener again, so the activity's view
 * references are null afterwards. It can run only once per binding.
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

public class CompanyEmployeeSelectActivity_ViewBinding implements Unbinder {
  private CompanyEmployeeSelectActivity target;

  private View viewBack;

  private View viewConfirm;

  public CompanyEmployeeSelectActivity_ViewBinding(CompanyEmployeeSelectActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyEmployeeSelectActivity_ViewBinding(final CompanyEmployeeSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // vTree is bound as a plain View because it is only shown or hidden.
    target.vTree = Utils.findRequiredView(source, R.id.view_tree, "field 'vTree'");
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerview, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.mDepartmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_recyclerview, "field 'mDepartmentRecyclerView'", RecyclerView.class);
    target.mEmployeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.employee_recyclerview, "field 'mEmployeeRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerview, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_recyclerview, "field 'mResultRecyclerView'", RecyclerView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    // Clicks on the back view reach back only through the debouncing listener.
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
    CompanyEmployeeSelectActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, so code touching these views after unbind meets null.
    target.etSearch = null;
    target.vTree = null;
    target.mTitleRecyclerView = null;
    target.mDepartmentRecyclerView = null;
    target.mEmployeeRecyclerView = null;
    target.mSearchRecyclerView = null;
    target.mResultRecyclerView = null;
    target.tvSelected = null;

    // Listeners are removed so the views no longer reach the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
