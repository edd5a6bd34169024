/*
 * Connects a CompanySearchActivity to its layout. The constructor assigns the refresh layout, the
 * RecyclerView and the search EditText from a source view, then routes clicks on the back and
 * cancel views to onBackClick and onCancelClick through debounced listeners. unbind() nulls those
 * fields and detaches both listeners. The one-argument constructor searches the window's decor
 * view, so it needs the content view to be set first.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanySearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() uses it to reject a second call.
   */
  private CompanySearchActivity target;

  private View view2131296606;
  private View view2131296925;

  public CompanySearchActivity_ViewBinding(CompanySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanySearchActivity_ViewBinding(final CompanySearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if its id is absent or has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // Kept so unbind() can remove the listener from this exact view.
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onBackClick reads its id for the AntiShake
        // check.
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanySearchActivity target = this.target;
    // Clearing target before the fields ensures a repeated unbind() throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycleView = null;
    target.etSearch = null;

    // Detaching the listeners releases the activity held by the anonymous listener classes.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
