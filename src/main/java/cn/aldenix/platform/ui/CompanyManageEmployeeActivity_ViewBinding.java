/*
 * Binds the employee management activity to its layout. It fills the count label, the select-all
 * view and the recycler view on the activity, and sends back, select-all and remove clicks to
 * back, allSelect and remove. Those click methods take no view, so the listeners drop the clicked
 * view. unbind runs once, clearing the three fields and removing the listeners; a second call
 * throws.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyManageEmployeeActivity_ViewBinding implements Unbinder {
  private CompanyManageEmployeeActivity target;

  private View ivBack;

  private View viewAllSelect;

  private View btnRemove;

  public CompanyManageEmployeeActivity_ViewBinding(CompanyManageEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyManageEmployeeActivity_ViewBinding(final CompanyManageEmployeeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    // Kept as a plain View because the activity only reads and sets its selected state.
    target.vSelected = Utils.findRequiredView(source, R.id.view_select, "field 'vSelected'");
    // findRequiredViewAsType throws if recycler_view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_select, "method 'allSelect'");
    viewAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "method 'remove'");
    btnRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyManageEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelected = null;
    target.vSelected = null;
    target.mRecyclerView = null;

    // Removing the listeners releases the activity, which each anonymous listener captured as the
    // final target parameter.
    ivBack.setOnClickListener(null);
    ivBack = null;
    viewAllSelect.setOnClickListener(null);
    viewAllSelect = null;
    btnRemove.setOnClickListener(null);
    btnRemove = null;
  }
}
