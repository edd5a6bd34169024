/*
 * Fills the WeChat screen's @BindView fields and forwards the back, QR code area and save clicks
 * to the activity methods of the same names. ButterKnife.bind(activity) builds it in initView, and
 * views are looked up in the window's decor view unless another root is passed. Every click first
 * passes DebouncingOnClickListener, which drops a click that follows another before the main
 * thread re-enables clicks. selectQrCode and submitWechatSetting then apply their own AntiShake
 * check.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Binds the WeChat setting screen's three fields and three click handlers; unbind() releases them
 * once.
 */
public class BusinessCardWechatSetActivity_ViewBinding implements Unbinder {
  private BusinessCardWechatSetActivity target;

  private View viewBack;

  private View viewQrcode;

  private View tvSave;

  public BusinessCardWechatSetActivity_ViewBinding(BusinessCardWechatSetActivity target) {
    // The decor view holds the whole window, so every id in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardWechatSetActivity_ViewBinding(final BusinessCardWechatSetActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view is not of the
    // given class, and the quoted text names the field in that message.
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.edit_wechat, "field 'etWechat'", EditText.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrCode'", ImageView.class);
    target.showSwitch = Utils.findRequiredViewAsType(source, R.id.switch_show, "field 'showSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_qrcode, "method 'selectQrCode'");
    // The view is kept only so unbind can remove its listener.
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectQrCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'submitWechatSetting'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitWechatSetting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardWechatSetActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the views, so any later unbind fails at the check above.
    this.target = null;

    target.etWechat = null;
    target.imgQrCode = null;
    target.showSwitch = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
