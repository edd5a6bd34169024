/*
 * Connects CompanyDepartmentActivity to its layout: the constructor looks up each required view,
 * stores it in the activity's fields and attaches click listeners that call the activity's
 * handlers, and unbind undoes all of it. ButterKnife.bind(this) in the activity's initView creates
 * an instance against the window's decor view. The private view fields let unbind detach listeners
 * even from views the activity itself does not keep.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyDepartmentActivity_ViewBinding implements Unbinder {
  private CompanyDepartmentActivity target;

  private View viewApply;

  private View viewManage;

  private View viewBack;

  private View viewInvite;

  private View viewSearch;

  public CompanyDepartmentActivity_ViewBinding(CompanyDepartmentActivity target) {
    // Binds against the whole window, so every id is looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDepartmentActivity_ViewBinding(final CompanyDepartmentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // text names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_apply, "field 'vApply' and method 'onApplyClick'");
    target.vApply = view;
    viewApply = view;
    // DebouncingOnClickListener hands the click to the activity, whose handler still applies its
    // own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_manage, "field 'vManage' and method 'onManageClick'");
    target.vManage = view;
    viewManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageClick(p0);
      }
    });
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recyclerview, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.mDepartmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.department_recyclerview, "field 'mDepartmentRecyclerView'", RecyclerView.class);
    target.mEmployeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.employee_recyclerview, "field 'mEmployeeRecyclerView'", RecyclerView.class);
    // Back, invite and search are bound only as click targets, so only the private fields here
    // keep them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'invite'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onSearchClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDepartmentActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its methods that use them must not run
    // after unbind.
    target.tvTitle = null;
    target.vApply = null;
    target.vManage = null;
    target.mTitleRecyclerView = null;
    target.mDepartmentRecyclerView = null;
    target.mEmployeeRecyclerView = null;

    // Removing each listener drops its captured reference to the activity.
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewManage.setOnClickListener(null);
    viewManage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
