/*
 * Connects CompanyEditEmployeeActivity's view fields to views found under a source view, and
 * routes clicks on the department, cancel and complete views to the activity's selectDepartment,
 * cancel and complete. Each click goes through a DebouncingOnClickListener. unbind clears the
 * fields and listeners and can run only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyEditEmployeeActivity_ViewBinding implements Unbinder {
  private CompanyEditEmployeeActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View viewCancel;

  private View viewDepartment;

  private View viewComplete;

  public CompanyEditEmployeeActivity_ViewBinding(CompanyEditEmployeeActivity target) {
    // Without a source view, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyEditEmployeeActivity_ViewBinding(final CompanyEditEmployeeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with the quoted description when the id is missing or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCardPhone = Utils.findRequiredViewAsType(source, R.id.et_cardphone, "field 'etCardPhone'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    // One lookup serves both the tvDepartment field and the selectDepartment click.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'selectDepartment'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    viewDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDepartment();
      }
    });
    target.tvRadar = Utils.findRequiredViewAsType(source, R.id.tv_radar, "field 'tvRadar'", TextView.class);
    target.cardSwitch = Utils.findRequiredViewAsType(source, R.id.switch_card, "field 'cardSwitch'", Switch.class);
    target.radarSwitch = Utils.findRequiredViewAsType(source, R.id.switch_radar, "field 'radarSwitch'", Switch.class);
    // vBoss is kept as a plain View, so no type cast is needed.
    target.vBoss = Utils.findRequiredView(source, R.id.view_boss, "field 'vBoss'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyEditEmployeeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etCardPhone = null;
    target.etPosition = null;
    target.tvDepartment = null;
    target.tvRadar = null;
    target.cardSwitch = null;
    target.radarSwitch = null;
    target.vBoss = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    viewDepartment.setOnClickListener(null);
    viewDepartment = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
