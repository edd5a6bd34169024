/*
 * Binds FillInUserInfoActivity's avatar, image and name fields to their layout views, and routes
 * clicks on the back, avatar and next views to the activity's handlers. Each handler receives the
 * clicked view, whose id the activity passes to AntiShake.check. unbind clears the fields and
 * listeners again.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class FillInUserInfoActivity_ViewBinding implements Unbinder {
  private FillInUserInfoActivity target;

  private View ivBackView;

  private View avatarView;

  private View nextButtonView;

  public FillInUserInfoActivity_ViewBinding(FillInUserInfoActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public FillInUserInfoActivity_ViewBinding(final FillInUserInfoActivity target, View source) {
    this.target = target;

    // A missing id throws an exception naming the field instead of leaving it null.
    target.ivAvatar = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    // DebouncingOnClickListener filters double taps here, on top of the activity's own AntiShake
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_avatar, "method 'onAvatarClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillInUserInfoActivity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.imgAvatar = null;
    target.etName = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
