/*
 * Fills ScanLoginResultActivity's imgResult and tvResult fields from the layout. It points both
 * the back view and the complete view at the activity's back(), each through its own debouncing
 * listener. Both clicked views are kept so unbind() can remove their listeners. unbind() then
 * nulls the activity's fields and may be called only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Wires ScanLoginResultActivity's result icon and text; back and complete both close it.
 */
public class ScanLoginResultActivity_ViewBinding implements Unbinder {
  private ScanLoginResultActivity target;

  private View view2131296606;

  private View viewComplete;

  public ScanLoginResultActivity_ViewBinding(ScanLoginResultActivity target) {
    // Searches the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginResultActivity_ViewBinding(final ScanLoginResultActivity target, View source) {
    this.target = target;

    View view;
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The same method is bound a second time. The description string names it in the error thrown
    // when the view id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'back'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginResultActivity target = this.target;
    // target is cleared just below, so this check is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgResult = null;
    target.tvResult = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
