/*
 * Connects the invite-employee activity to its layout: the constructor looks up views by id,
 * stores two of them on the activity and attaches click listeners that call back into it, and
 * unbind undoes both. The constructor must run before any of the activity's bound fields or click
 * handlers are used. unbind may run only once per binding; a second call throws. Each view that
 * gets a listener is also kept in a private field so that unbind can remove the listener later.
 */
package cn.aldenix.platform.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanyInviteEmployeeActivity_ViewBinding implements Unbinder {
  private CompanyInviteEmployeeActivity target;

  private View viewManual;

  private View ivBack;

  private View viewWechat;

  private View viewDingding;

  private View viewSms;

  public CompanyInviteEmployeeActivity_ViewBinding(CompanyInviteEmployeeActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInviteEmployeeActivity_ViewBinding(final CompanyInviteEmployeeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error. This one view is both stored on the activity and given a click listener.
    view = Utils.findRequiredView(source, R.id.view_manual, "field 'vManual' and method 'manual'");
    target.vManual = view;
    viewManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manual();
      }
    });
    target.vManualLine = Utils.findRequiredView(source, R.id.view_manual_line, "field 'vManualLine'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, since it is the only thing that tells the three
        // onClick bindings apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dingding, "method 'onClick'");
    viewDingding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sms, "method 'onClick'");
    viewSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInviteEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vManual = null;
    target.vManualLine = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captured as the final target parameter.
    viewManual.setOnClickListener(null);
    viewManual = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewDingding.setOnClickListener(null);
    viewDingding = null;
    viewSms.setOnClickListener(null);
    viewSms = null;
  }
}
