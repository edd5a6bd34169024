/*
 * Wires the join-form activity to its layout: the constructor fills six typed view fields on the
 * activity and sends back-button and submit clicks to its methods, and unbind clears those fields
 * and listeners. Each click goes through ButterKnife's DebouncingOnClickListener, which ignores
 * further clicks until it re-enables itself on the main thread. unbind works only once; a second
 * call throws.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyJoinFormActivity_ViewBinding implements Unbinder {
  private CompanyJoinFormActivity target;

  private View ivBack;

  private View btnSubmit;

  public CompanyJoinFormActivity_ViewBinding(CompanyJoinFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyJoinFormActivity_ViewBinding(final CompanyJoinFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class. A
    // layout change that removes or retypes one of these views therefore fails here rather than
    // later.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'etPosition'", EditText.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyJoinFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvName = null;
    target.tvPhone = null;
    target.etPosition = null;
    target.tvReason = null;
    target.etReason = null;

    // The listeners are removed as well as the fields cleared, because each listener holds the
    // activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
