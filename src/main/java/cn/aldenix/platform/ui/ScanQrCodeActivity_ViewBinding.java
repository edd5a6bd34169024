/*
 * Sets ScanQrCodeActivity's surfaceView from the layout, which the activity then registers as a
 * surface callback in initView. Back clicks go through a debouncing listener to back(). unbind()
 * clears that field and listener, and it throws if called a second time.
 */
package cn.aldenix.platform.ui;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Wires ScanQrCodeActivity's camera preview and its back click.
 */
public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  private View view2131296606;

  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    // Uses the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_preview, "field 'surfaceView'", SurfaceView.class);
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
    ScanQrCodeActivity target = this.target;
    // target is nulled just below, so this marks the binding as already used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
