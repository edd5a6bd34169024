/*
 * Wires FormDetailActivity's annotated fields and its back click to views in a layout.
 * ButterKnife.bind(this) in the activity builds it from the window's decor view. The constructor
 * looks up each required id and fails with the quoted field or method name if the layout lacks it.
 * unbind reverses every assignment.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class FormDetailActivity_ViewBinding implements Unbinder {
  private FormDetailActivity target;

  private View ivBackView;

  public FormDetailActivity_ViewBinding(FormDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FormDetailActivity_ViewBinding(final FormDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvBrowseCount = Utils.findRequiredViewAsType(source, R.id.tv_browse_count, "field 'tvBrowseCount'", TextView.class);
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tvSubmitCount'", TextView.class);
    // The back view is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before it calls back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FormDetailActivity target = this.target;
    // Clearing the target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvName = null;
    target.tvShareCount = null;
    target.tvBrowseCount = null;
    target.tvSubmitCount = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
