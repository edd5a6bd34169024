/*
 * Fills the workmate screen's list and refresh layout fields and forwards the back and add clicks
 * to the activity, once ButterKnife.bind(activity) builds it in initView. Clicks pass
 * DebouncingOnClickListener, which drops a click that follows another before the main thread
 * re-enables clicks.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the workmate screen's list, its refresh layout and two click handlers; unbind() releases
 * them once.
 */
public class BusinessCardWorkmateActivity_ViewBinding implements Unbinder {
  private BusinessCardWorkmateActivity target;

  private View viewBack;

  private View tvAdd;

  public BusinessCardWorkmateActivity_ViewBinding(BusinessCardWorkmateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardWorkmateActivity_ViewBinding(final BusinessCardWorkmateActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is missing or the view has another class, and the
    // quoted text names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'addWorkmate'");
    tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWorkmate(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the field can be cleared before the views are, and a second unbind finds
    // it null and throws.
    BusinessCardWorkmateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    tvAdd.setOnClickListener(null);
    tvAdd = null;
  }
}
