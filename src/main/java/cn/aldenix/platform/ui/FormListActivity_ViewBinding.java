/*
 * Binds FormListActivity's two title views, its pager and its back button to a layout, and routes
 * their clicks. Each title is both a field and a click target: the view is found once, cast to
 * TextView, and its listener passes the clicked view on so that onTitleClick can branch on its id.
 * unbind clears the three fields and detaches all three listeners, and a second call throws.
 */
package cn.aldenix.platform.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class FormListActivity_ViewBinding implements Unbinder {
  private FormListActivity target;

  private View tvTitle1View;

  private View tvTitle2View;

  private View ivBackView;

  public FormListActivity_ViewBinding(FormListActivity target) {
    // Binding against the decor view lets the lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FormListActivity_ViewBinding(final FormListActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onTitleClick'");
    // castView fails, naming the field, if the found view is not a TextView.
    target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    tvTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets a single handler serve both titles.
        target.onTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onTitleClick'");
    target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FormListActivity target = this.target;
    // Nulling the target before clearing fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.mViewPager = null;

    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
