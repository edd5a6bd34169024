/*
 * Connects a CouponSelectionActivity to its layout. The constructor assigns the refresh layout and
 * the RecyclerView from a source view, then attaches a debounced listener that calls back() when
 * the back view is clicked. unbind() nulls both fields and removes that listener. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set first.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponSelectionActivity_ViewBinding implements Unbinder {
  /**
   * A non-null value means the views are bound; unbind() checks it.
   */
  private CouponSelectionActivity target;

  private View view2131296911;

  public CouponSelectionActivity_ViewBinding(CouponSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponSelectionActivity_ViewBinding(final CouponSelectionActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised when the view is missing or has the wrong
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    // Kept so unbind() can detach the listener.
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CouponSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind() throw.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // Detaching the listener frees the activity reference held by the anonymous class.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
