package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Wires ScanQrCodeActivity's code box and its back and confirm clicks.
 */
public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  private View view2131296606;

  private View viewConfirm;

  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
