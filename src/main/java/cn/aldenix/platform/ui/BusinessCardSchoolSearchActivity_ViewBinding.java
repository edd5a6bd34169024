/*
 * Connects BusinessCardSchoolSearchActivity to its layout. It assigns the search field, the list
 * and the refresh container into the activity's fields, and wires debounced clicks on the back and
 * save views to back and save. unbind clears those fields and detaches both listeners, and it may
 * be called only once.
 */
package cn.aldenix.platform.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessCardSchoolSearchActivity_ViewBinding implements Unbinder {
  private BusinessCardSchoolSearchActivity target;

  private View view2131296606;

  private View view2131297061;

  @UiThread
  public BusinessCardSchoolSearchActivity_ViewBinding(BusinessCardSchoolSearchActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardSchoolSearchActivity_ViewBinding(final BusinessCardSchoolSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'etSearch'", EditText.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // save receives the tapped view so it can pass that view's id to its repeat-tap check.
        target.save(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardSchoolSearchActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
