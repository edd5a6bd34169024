/*
 * Binds WorkbenchFragment's single MWebView field for ButterKnife and clears it on unbind, which
 * throws if called twice.
 */
package cn.aldenix.platform.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.view.MWebView;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  public WorkbenchFragment_ViewBinding(WorkbenchFragment target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not an MWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MWebView.class);
  }

  @Override
  public void unbind() {
    WorkbenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
