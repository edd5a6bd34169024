/*
 * Connects the views in DynamicListActivity's layout to its fields and to its back and
 * createDynamic methods, and undoes those links in unbind. ButterKnife.bind(this) in initView
 * creates it with the activity, and that constructor searches from the window's decor view.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicListActivity_ViewBinding implements Unbinder {
  private DynamicListActivity target;

  private View view2131296606;

  private View view2131296956;

  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is absent from source, findRequiredView throws with the quoted field or method name;
   * the two clickable views are kept so unbind can remove their listeners.
   */
  public DynamicListActivity_ViewBinding(final DynamicListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'vEmpty'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    // DebouncingOnClickListener ignores further clicks posted in the same frame before calling
    // back into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'createDynamic'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createDynamic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicListActivity target = this.target;
    // A second unbind throws because target is cleared on the first call; clearing the listeners
    // stops the views from calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.vEmpty = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
