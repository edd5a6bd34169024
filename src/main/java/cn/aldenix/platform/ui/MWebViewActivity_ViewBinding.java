/*
 * Binds MWebViewActivity's web view, title text and header view from the layout, and sends
 * debounced clicks on the back view to back(). unbind clears those fields and the listener, and it
 * can run only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.view.MWebView;

public class MWebViewActivity_ViewBinding implements Unbinder {
  private MWebViewActivity target;

  private View view7f09015e;

  public MWebViewActivity_ViewBinding(MWebViewActivity target) {
    // The decor view is used as the root, so the lookup covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MWebViewActivity_ViewBinding(final MWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The view is cast to MWebView; if the id is missing or the view has another type, the lookup
    // fails and names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vHead = Utils.findRequiredView(source, R.id.view_head, "field 'vHead'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back() takes no argument, so the clicked view is not passed on.
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MWebViewActivity target = this.target;
    // Clearing target first is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvTitle = null;
    target.vHead = null;

    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
  }
}
