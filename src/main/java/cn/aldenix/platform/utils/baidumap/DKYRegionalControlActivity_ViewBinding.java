/*
 * Binds the activity's annotated fields to views in its layout and routes four clicks to its
 * handler methods, then undoes all of it in unbind. A lookup fails with an error naming the field
 * or method when a view id is absent from the layout.
 */
package cn.aldenix.platform.utils.baidumap;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

import com.baidu.mapapi.map.MapView;

public class DKYRegionalControlActivity_ViewBinding implements Unbinder {
  private DKYRegionalControlActivity target;

  /**
   * The click-target views are kept so that unbind can detach their listeners.
   */
  private View changeView;
  private View logoutView;
  private View imgLocationView;
  private View btnConfirmView;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public DKYRegionalControlActivity_ViewBinding(DKYRegionalControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DKYRegionalControlActivity_ViewBinding(final DKYRegionalControlActivity target,
      View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // view_change is both a field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.view_change, "field 'tvChange' and method 'changeCompany'");
    target.tvChange = Utils.castView(view, R.id.view_change, "field 'tvChange'", TextView.class);
    changeView = view;
    // The debouncing listener drops a click that follows another too quickly; the activity also
    // runs its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCompany();
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_logout, "field 'vLogout' and method 'logout'");
    target.vLogout = view;
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "method 'location'");
    imgLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    DKYRegionalControlActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvChange = null;
    target.tvText = null;
    target.tvTime = null;
    target.vLogout = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    changeView.setOnClickListener(null);
    changeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
