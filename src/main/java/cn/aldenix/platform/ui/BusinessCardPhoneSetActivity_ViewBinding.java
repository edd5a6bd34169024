/*
 * Connects BusinessCardPhoneSetActivity to its layout. The constructor assigns four views into the
 * activity's fields and attaches debounced click listeners to the back view and the confirm view;
 * unbind undoes both. The one-argument constructor searches the window's decor view, so the
 * content view must already be set when it runs. Each clicked view has its own field only so that
 * unbind can later detach its listener.
 */
package cn.aldenix.platform.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardPhoneSetActivity_ViewBinding implements Unbinder {
  private BusinessCardPhoneSetActivity target;

  private View view2131296606;

  private View view2131296966;

  @UiThread
  public BusinessCardPhoneSetActivity_ViewBinding(BusinessCardPhoneSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardPhoneSetActivity_ViewBinding(final BusinessCardPhoneSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.tvWechatPhone = Utils.findRequiredViewAsType(source, R.id.tv_wechat_phone, "field 'tvWechatPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_card_phone, "field 'etPhone'", EditText.class);
    target.showSwitch = Utils.findRequiredViewAsType(source, R.id.switch_show, "field 'showSwitch'", Switch.class);
    target.showLimitSwitch = Utils.findRequiredViewAsType(source, R.id.switch_limit, "field 'showLimitSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_define, "method 'submitPhoneSetting'");
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submitPhoneSetting receives the tapped view, unlike onBackClick, which takes no
        // argument.
        target.submitPhoneSetting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardPhoneSetActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechatPhone = null;
    target.etPhone = null;
    target.showSwitch = null;
    target.showLimitSwitch = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
  }
}
