/*
 * Connects ToolKitEditActivity to its layout. It finds the two RecyclerViews and the cancel and
 * complete views by id. The cancel and complete clicks are routed to back and onCompleteClick
 * through debouncing listeners. unbind detaches those listeners and nulls the activity's list
 * fields, and may run only once.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class ToolKitEditActivity_ViewBinding implements Unbinder {
  private ToolKitEditActivity target;

  private View tvCancel;

  private View tvComplete;

  public ToolKitEditActivity_ViewBinding(ToolKitEditActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ToolKitEditActivity_ViewBinding(final ToolKitEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is absent or is not a RecyclerView.
    target.mToolsList = Utils.findRequiredViewAsType(source, R.id.my_tool_list, "field 'mToolsList'", RecyclerView.class);
    target.mMoreToolsList = Utils.findRequiredViewAsType(source, R.id.more_tool_list, "field 'mMoreToolsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'back'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onCompleteClick'");
    tvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolKitEditActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolsList = null;
    target.mMoreToolsList = null;

    // Clearing the listeners stops the views from holding the activity through them.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvComplete.setOnClickListener(null);
    tvComplete = null;
  }
}
