/*
 * Ties CompanyApplyListActivity's recycler view, refresh layout and back button to its layout, and
 * unbind reverses this. The list's own item clicks are set up in code, so only the back button
 * gets a listener here.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyApplyListActivity_ViewBinding implements Unbinder {
  private CompanyApplyListActivity target;

  private View view2131296606;

  public CompanyApplyListActivity_ViewBinding(CompanyApplyListActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyApplyListActivity_ViewBinding(final CompanyApplyListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Kept so that unbind can detach the back button's listener.
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyApplyListActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
