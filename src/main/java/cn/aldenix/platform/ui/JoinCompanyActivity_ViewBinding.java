/*
 * Connects a JoinCompanyActivity to its layout: it looks up the company text and the apply and
 * applied views into the activity's fields, and attaches debounced click listeners that pass taps
 * on the back, search and create views to the matching activity methods. Every lookup is required,
 * so the constructor fails if an id is missing from the layout. unbind undoes the work once,
 * clearing the fields and detaching each listener.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class JoinCompanyActivity_ViewBinding implements Unbinder {
  private JoinCompanyActivity target;

  /**
   * The clicked view is kept so unbind can remove its listener later; the search and create views
   * below are held the same way.
   */
  private View view7f09015e;

  private View view7f090403;

  private View view7f0903bf;

  public JoinCompanyActivity_ViewBinding(JoinCompanyActivity target) {
    // The window's decor view is the search root, so any id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public JoinCompanyActivity_ViewBinding(final JoinCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.vApply = Utils.findRequiredView(source, R.id.view_apply, "field 'vApply'");
    target.vApplied = Utils.findRequiredView(source, R.id.view_applied, "field 'vApplied'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onSearchClick'");
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_create, "method 'onCreateClick'");
    view7f0903bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinCompanyActivity target = this.target;
    // Because target is cleared here, a second call throws instead of nulling fields on an
    // activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.vApply = null;
    target.vApplied = null;

    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f0903bf.setOnClickListener(null);
    view7f0903bf = null;
  }
}
