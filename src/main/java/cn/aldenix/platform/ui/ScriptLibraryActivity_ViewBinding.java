/*
 * Looks up ScriptLibraryActivity's column RecyclerView, script RecyclerView and SmartRefreshLayout
 * by id and stores them in the activity's fields. It then attaches a debouncing listener to the
 * back view that calls back(). Each lookup throws if the id is missing or the view has another
 * type. unbind() nulls those fields and removes the listener, and calling it twice throws.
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
 * Wires ScriptLibraryActivity's column list, script list and refresh layout, plus its back click.
 */
public class ScriptLibraryActivity_ViewBinding implements Unbinder {
  private ScriptLibraryActivity target;

  private View view2131296606;

  public ScriptLibraryActivity_ViewBinding(ScriptLibraryActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScriptLibraryActivity_ViewBinding(final ScriptLibraryActivity target, View source) {
    this.target = target;

    View view;
    target.mColumnRecyclerView = Utils.findRequiredViewAsType(source, R.id.column_recycler_view, "field 'mColumnRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // These fields are set before ButterKnife.bind returns, so initView can use them right after
    // binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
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
    ScriptLibraryActivity target = this.target;
    // The check is what stops a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColumnRecyclerView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
