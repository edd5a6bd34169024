/*
 * Binds RadarFragment's tab layout and view pager fields for ButterKnife. Clicks on the
 * radar-setting image go to notifySetting through a debounced listener. The image is kept here
 * only so unbind can detach that listener; unbind clears both fields and throws if called a second
 * time.
 */
package cn.aldenix.platform.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class RadarFragment_ViewBinding implements Unbinder {
  private RadarFragment target;

  private View settingView;

  public RadarFragment_ViewBinding(final RadarFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_radar_setting, "method 'notifySetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.notifySetting();
      }
    });
  }

  @Override
  public void unbind() {
    RadarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener stops later clicks from reaching the released fragment.
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
