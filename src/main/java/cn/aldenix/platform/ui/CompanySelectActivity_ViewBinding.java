/*
 * Connects a CompanySelectActivity to its layout. The constructor assigns the RecyclerView from a
 * source view and attaches debounced click listeners that call back() on the back view and
 * refresh() on the refresh view. unbind() nulls the field and removes both listeners. The
 * one-argument constructor uses the window's decor view, which requires the content view to be set
 * already.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanySelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; a null here makes unbind() throw.
   */
  private CompanySelectActivity target;

  private View view2131296606;
  private View view2131296573;

  public CompanySelectActivity_ViewBinding(CompanySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanySelectActivity_ViewBinding(final CompanySelectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description when the id is missing or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // Stored so unbind() can clear this view's listener.
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_refresh, "method 'refresh'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    CompanySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a later unbind() hits the null check and throws.
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listeners drops their reference to the activity.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
  }
}
