/*
 * Connects DynamicSelectActivity's list, refresh layout, empty view and submit button to its
 * fields and to its submit and back methods, and undoes the links in unbind. The one-argument
 * constructor searches from the window's decor view, which is what ButterKnife.bind(this) in
 * initView uses.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicSelectActivity_ViewBinding implements Unbinder {
  private DynamicSelectActivity target;

  private View view2131296364;

  private View view2131296606;

  public DynamicSelectActivity_ViewBinding(DynamicSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicSelectActivity_ViewBinding(final DynamicSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'vEmpty'");
    // The submit button is both a field and a click target, so the same view is cast to Button for
    // btnSubmit and also gets the submit listener; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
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
    DynamicSelectActivity target = this.target;
    // A second unbind throws, as target is already cleared; removing both listeners stops the
    // views from calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.vEmpty = null;
    target.btnSubmit = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
