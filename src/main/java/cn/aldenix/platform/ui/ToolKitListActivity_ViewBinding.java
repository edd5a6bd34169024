/*
 * Connects ToolKitListActivity to its layout by finding its two RecyclerViews by ID and sending
 * clicks on the back and edit views to back() and onEditClick(). The click views are kept in
 * fields so that unbind() can remove their listeners. unbind() may run only once, because a second
 * call finds target null and throws.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class ToolKitListActivity_ViewBinding implements Unbinder {
  private ToolKitListActivity target;

  private View view2131296606;

  private View view2131297227;

  public ToolKitListActivity_ViewBinding(ToolKitListActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ToolKitListActivity_ViewBinding(final ToolKitListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error that names the quoted field or method if the ID is absent or
    // the view has the wrong type.
    target.mToolsList = Utils.findRequiredViewAsType(source, R.id.my_tool_list, "field 'mToolsList'", RecyclerView.class);
    target.mMoreToolsList = Utils.findRequiredViewAsType(source, R.id.more_tool_list, "field 'mMoreToolsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_edit, "method 'onEditClick'");
    view2131297227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolKitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolsList = null;
    target.mMoreToolsList = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297227.setOnClickListener(null);
    view2131297227 = null;
  }
}
