/*
 * Wires a CustomerFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required child view in source and stores it in the fragment's fields. It also attaches debounced
 * click listeners that forward taps to the fragment's handlers. The clickable views are kept in
 * this object's own fields so that unbind can detach their listeners later. unbind must be called
 * at most once; it clears every fragment field and listener reference.
 */
package cn.aldenix.platform.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CustomerFragment target;

  /**
   * Kept only so unbind can remove the listener from the sort-type view.
   */
  private View sortTypeClickView;

  private View searchView;

  private View addView;

  private View filterView;

  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, whether or not it also fills a field.
    View view;
    target.vOption = Utils.findRequiredView(source, R.id.view_option, "field 'vOption'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tvCustomerCount'", TextView.class);
    // The sort-type view is fetched once as a plain View and then cast, so one instance serves as
    // both the tvSortType field and the click source. findRequiredView throws if the id is absent,
    // so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_sort_type, "field 'tvSortType' and method 'selectSortType'");
    target.tvSortType = Utils.castView(view, R.id.tv_sort_type, "field 'tvSortType'", TextView.class);
    sortTypeClickView = view;
    // The debounced listener ignores a click that follows another debounced click before the main
    // thread re-enables clicks, so fast double taps reach selectSortType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSortType(p0);
      }
    });
    target.imgSortArrow = Utils.findRequiredViewAsType(source, R.id.img_sort_arrow, "field 'imgSortArrow'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'vEmpty'");
    // The search, add and filter views fill no fragment field; only their listeners are bound, and
    // this class keeps the references.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'addCustomer'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_screen, "method 'selectFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilter(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // target was nulled by the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOption = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvCustomerCount = null;
    target.tvSortType = null;
    target.imgSortArrow = null;
    target.tvFilter = null;
    target.imgFilter = null;
    target.vEmpty = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment if they outlive the binding.
    sortTypeClickView.setOnClickListener(null);
    sortTypeClickView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    addView.setOnClickListener(null);
    addView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
