/*
 * Connects SettingActivity to its layout. It finds the bind-state TextView and the six clickable
 * views by id, taken from the activity's decor view or a given root. Each click is routed to the
 * matching activity method. The listener-holding views are kept so unbind can detach every
 * listener and clear the activity's field, and unbind may run only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBindWx;

  private View viewBack;

  private View textLogout;

  private View viewNotice;

  private View viewChange;

  private View viewAbout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, views are searched in the whole window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has the wrong type, and the quoted text
    // names the field or method in that error.
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_bind_wx, "method 'onBindWxClick'");
    viewBindWx = view;
    // ButterKnife's DebouncingOnClickListener passes a click to doClick only while it is enabled,
    // which drops a second tap that arrives in quick succession. The activity's own AntiShake
    // guard is a separate check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindWxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_logout, "method 'logout'");
    textLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_notice, "method 'onNoticeSettingClick'");
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_change, "method 'onChangeCompanyClick'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCompanyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about, "method 'onAboutClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching views already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindWx = null;

    // Removing each listener drops the inner classes' reference to the activity held by the views.
    viewBindWx.setOnClickListener(null);
    viewBindWx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    textLogout.setOnClickListener(null);
    textLogout = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
