/*
 * Binds LoginCompanyListActivity's company RecyclerView from the layout and sends debounced clicks
 * on the back view to onBackClick, passing the clicked view. unbind clears the field and the
 * listener; a second unbind throws because target is already null by then.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class LoginCompanyListActivity_ViewBinding implements Unbinder {
  private LoginCompanyListActivity target;

  private View view7f09015e;

  public LoginCompanyListActivity_ViewBinding(LoginCompanyListActivity target) {
    // The decor view is used as the root, so any id in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCompanyListActivity_ViewBinding(final LoginCompanyListActivity target, View source) {
    this.target = target;

    View view;
    // The found view is cast to RecyclerView; a missing id or a different view type fails with the
    // field name in the message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.company_recycleview, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The view is kept so unbind can remove its listener.
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCompanyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
  }
}
