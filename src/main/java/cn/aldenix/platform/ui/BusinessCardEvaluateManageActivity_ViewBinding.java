/*
 * Finds the pager and tab layout in the activity's layout and stores them in the activity's
 * fields. It also connects the back button to the activity's back method through a debouncing
 * click listener. unbind undoes this and may be called only once.
 */
package cn.aldenix.platform.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardEvaluateManageActivity_ViewBinding implements Unbinder {
  private BusinessCardEvaluateManageActivity target;

  private View viewBack;

  public BusinessCardEvaluateManageActivity_ViewBinding(BusinessCardEvaluateManageActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardEvaluateManageActivity_ViewBinding(final BusinessCardEvaluateManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of a different type. The
    // quoted field name appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // The view is kept so unbind can remove its listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardEvaluateManageActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // Removing the listener breaks the link from the back button to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
