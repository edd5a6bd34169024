/*
 * Attaches the add-employee form's three text fields and its cancel and complete tap handlers to
 * the layout, and detaches them in unbind. The two tap views are kept privately only so unbind can
 * remove their DebouncingOnClickListener.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyAddEmployeeActivity_ViewBinding implements Unbinder {
  private CompanyAddEmployeeActivity target;

  private View view2131296966;

  private View view2131296965;

  public CompanyAddEmployeeActivity_ViewBinding(CompanyAddEmployeeActivity target) {
    // The decor view is the root, so the lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAddEmployeeActivity_ViewBinding(final CompanyAddEmployeeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each field lookup is required and throws, naming the field, if the id is missing or has the
    // wrong type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    // Cancel and complete are tap targets only and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAddEmployeeActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etPosition = null;

    // Listeners are removed so the views stop referencing the activity through their handlers.
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
  }
}
