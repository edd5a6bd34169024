/*
 * Attaches the commodity selection screen's fields and tap handlers to its layout, and detaches
 * them in unbind. Views that are also tap targets are looked up once, cast for the field, and kept
 * privately so unbind can remove their DebouncingOnClickListener. The type count, the type label
 * and the type arrow all call selectCommodityType, and the back view calls back.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommoditySelectionActivity_ViewBinding implements Unbinder {
  private CommoditySelectionActivity target;

  private View view2131297113;

  private View view2131297112;

  private View view2131296588;

  private View view2131296587;

  public CommoditySelectionActivity_ViewBinding(CommoditySelectionActivity target) {
    // The decor view serves as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CommoditySelectionActivity_ViewBinding(final CommoditySelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The count text is both the tvTotal field and a tap target for the type popup, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_type_count, "field 'tvTotal' and method 'selectCommodityType'");
    target.tvTotal = Utils.castView(view, R.id.tv_type_count, "field 'tvTotal'", TextView.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommodityType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'selectCommodityType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommodityType();
      }
    });
    // The sort arrow and the option bar are only stored. The option bar is the anchor the popup
    // drops down from.
    target.vSortArrow = Utils.findRequiredView(source, R.id.img_sort_arrow, "field 'vSortArrow'");
    target.vOption = Utils.findRequiredView(source, R.id.view_option, "field 'vOption'");
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The arrow image has no field, only a tap handler, so it is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.img_type_arrow, "method 'selectCommodityType'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCommodityType();
      }
    });
  }

  @Override
  public void unbind() {
    CommoditySelectionActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTotal = null;
    target.tvType = null;
    target.vSortArrow = null;
    target.vOption = null;

    // Each kept view loses its listener, which holds a reference to the activity.
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
