/*
 * Connects the activity's annotated fields and click handlers to views in a layout. The
 * constructor looks up each required view, stores it in the activity field, and wraps each handler
 * in a DebouncingOnClickListener. Each clickable view is also kept in a private field so that
 * unbind can detach its listener later. unbind clears the activity's fields and these listeners,
 * and it may run only once.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private BusinessCardInfoActivity target;

  /**
   * This field and the view fields below it each hold one clickable view, so that unbind can
   * remove its listener without looking it up again.
   */
  private View view2131297200;

  private View view2131296606;

  private View view2131297061;

  private View view2131297324;

  private View view2131297199;

  private View view2131297175;

  public BusinessCardInfoActivity_ViewBinding(BusinessCardInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardInfoActivity_ViewBinding(final BusinessCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the stated type. The quoted text names the field
    // in the error raised when it does not.
    target.imgCardStyle = Utils.findRequiredViewAsType(source, R.id.img_card_style, "field 'imgCardStyle'", ImageView.class);
    target.tvCardStyle = Utils.findRequiredViewAsType(source, R.id.tv_card_style, "field 'tvCardStyle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_card_phone, "field 'tvPhone'", TextView.class);
    target.tvCardPhoneHide = Utils.findRequiredViewAsType(source, R.id.tv_card_phone_hide, "field 'tvCardPhoneHide'", TextView.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'etPosition'", EditText.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'etEmail'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.edit_telephone, "field 'etTelephone'", EditText.class);
    target.rgCountry = Utils.findRequiredViewAsType(source, R.id.rg_country, "field 'rgCountry'", RadioGroup.class);
    target.rbDomestic = Utils.findRequiredViewAsType(source, R.id.rb_domestic, "field 'rbDomestic'", RadioButton.class);
    target.rbAbroad = Utils.findRequiredViewAsType(source, R.id.rb_abroad, "field 'rbAbroad'", RadioButton.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'etAddress'", EditText.class);
    // view_area is looked up once and serves two purposes: it fills the vArea field and it carries
    // the selectArea click handler.
    view = Utils.findRequiredView(source, R.id.view_area, "field 'vArea' and method 'selectArea'");
    target.vArea = view;
    view2131297175 = view;
    // Clicks go through DebouncingOnClickListener before they reach the activity's own AntiShake
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_card_style, "method 'onStyle'");
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveCardInfo'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCardInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wechat, "method 'clickWechatSetting'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWechatSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_card_phone, "method 'clickPhoneSetting'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoneSetting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardInfoActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so any later call hits the check above.
    this.target = null;

    target.imgCardStyle = null;
    target.tvCardStyle = null;
    target.tvPhone = null;
    target.tvCardPhoneHide = null;
    target.etPosition = null;
    target.tvWechat = null;
    target.etEmail = null;
    target.etTelephone = null;
    target.rgCountry = null;
    target.rbDomestic = null;
    target.rbAbroad = null;
    target.tvArea = null;
    target.etAddress = null;
    target.vArea = null;

    // Detaching the listeners drops the anonymous classes that reference the activity.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
  }
}
