/*
 * Binds four views of the hometown screen to the activity's fields. It also wires five clickable
 * views to the activity's handlers, and each click goes through a DebouncingOnClickListener. The
 * view for each click is kept in a field so unbind can remove its listener. unbind clears the
 * fields and may run only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardHometownActivity_ViewBinding implements Unbinder {
  private BusinessCardHometownActivity target;

  private View viewBack;

  private View viewHometown;

  private View tvPreview;

  private View tvSave;

  private View btnDelete;

  public BusinessCardHometownActivity_ViewBinding(BusinessCardHometownActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardHometownActivity_ViewBinding(final BusinessCardHometownActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type. The
    // quoted field name appears in that error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etGreeting = Utils.findRequiredViewAsType(source, R.id.edit_greeting, "field 'etGreeting'", EditText.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    // vDelete is typed as a plain View, so the plain lookup is used with no type check.
    target.vDelete = Utils.findRequiredView(source, R.id.view_delete, "field 'vDelete'");
    // Each click view is reused through the local variable view and then stored in its own field
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // A tap on the hometown row reaches onHometownClick, which opens the area picker.
    view = Utils.findRequiredView(source, R.id.view_hometown, "method 'onHometownClick'");
    viewHometown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHometownClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'previewGreeting'");
    tvPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewGreeting(p0);
      }
    });
    // The save button reaches submitHometown, which sends the hometown and greeting to the
    // presenter.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'submitHometown'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitHometown(p0);
      }
    });
    // The delete button reaches deleteHometown.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'deleteHometown'");
    btnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHometown(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardHometownActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the bound views.
    target.tvCount = null;
    target.etGreeting = null;
    target.tvHometown = null;
    target.vDelete = null;

    // Removing each listener breaks the link from these views to the activity. Each field is then
    // cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHometown.setOnClickListener(null);
    viewHometown = null;
    tvPreview.setOnClickListener(null);
    tvPreview = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
    btnDelete.setOnClickListener(null);
    btnDelete = null;
  }
}
