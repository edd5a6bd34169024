/*
 * Connects CompanyApplyDetailActivity's annotated fields and click handlers to its layout. The
 * constructor looks up the five display views and the three clickable views, and unbind undoes
 * both. Each clickable view is kept in its own field so unbind can remove its listener later.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyApplyDetailActivity_ViewBinding implements Unbinder {
  private CompanyApplyDetailActivity target;

  private View view2131296606;

  private View view2131296340;

  private View view2131296357;

  public CompanyApplyDetailActivity_ViewBinding(CompanyApplyDetailActivity target) {
    // Binding an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyApplyDetailActivity_ViewBinding(final CompanyApplyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // error uses the quoted description to name the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    // A DebouncingOnClickListener passes a tap on to doClick but drops repeat taps that arrive too
    // close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'agree'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'refuse'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuse();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyApplyDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvPhone = null;
    target.tvReason = null;
    target.imgAvatar = null;

    // Clearing each listener stops the views from keeping a reference to the activity after
    // unbinding.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
