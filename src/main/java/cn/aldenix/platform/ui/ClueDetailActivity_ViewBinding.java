/*
 * Attaches the clue detail screen's view fields and tap handlers to its layout, and detaches them
 * again in unbind. The constructor looks up each required view under the given root and stores it
 * on the activity. For tappable views it adds a DebouncingOnClickListener that calls the matching
 * activity method, and keeps the view in a private field. unbind needs those kept views so it can
 * remove their listeners.
 */
package cn.aldenix.platform.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class ClueDetailActivity_ViewBinding implements Unbinder {
  private ClueDetailActivity target;

  private View view2131296430;

  private View view2131296443;

  private View view2131296635;

  private View view2131296669;

  private View view2131296696;

  private View view2131297402;

  public ClueDetailActivity_ViewBinding(ClueDetailActivity target) {
    // With no root given, the window's decor view is used, so every lookup searches the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ClueDetailActivity_ViewBinding(final ClueDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils lookups are required lookups: if an id is missing from the layout or has
    // the wrong type, they throw an exception naming the field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.imgMute = Utils.findRequiredViewAsType(source, R.id.img_mute, "field 'imgMute'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.vLock = Utils.findRequiredView(source, R.id.view_lock, "field 'vLock'");
    target.vDeliverBusinessCard = Utils.findRequiredView(source, R.id.view_deliver_business_card, "field 'vDeliverBusinessCard'");
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock_desc, "field 'tvLock'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The option button is both a field and a tap target, so it is looked up once, cast for the
    // field, and kept separately so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_option, "field 'btnOption' and method 'clickOption'");
    target.btnOption = Utils.castView(view, R.id.btn_option, "field 'btnOption'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOption(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer_customer, "field 'btnTransferCustomer', method 'transferCustomer', and method 'callPhone'");
    target.btnTransferCustomer = Utils.castView(view, R.id.btn_transfer_customer, "field 'btnTransferCustomer'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One tap runs transferCustomer and then callPhone, in that order, and both receive the
        // tapped view.
        target.transferCustomer(p0);
        target.callPhone(p0);
      }
    });
    // The back arrow, the more button and the two remark views have only tap handlers, so they are
    // kept for unbind but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'more'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'editRemark'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRemark(p0);
      }
    });
    // The data text and the arrow above both call editRemark, so tapping either one has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'editRemark'");
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editRemark(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClueDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.imgAvatar = null;
    target.imgGender = null;
    target.imgMute = null;
    target.tvName = null;
    target.tvDesc = null;
    target.vLock = null;
    target.vDeliverBusinessCard = null;
    target.tvLock = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.btnOption = null;
    target.btnTransferCustomer = null;

    // Removing each listener drops the anonymous handler, which keeps a reference to the activity,
    // from the view.
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
  }
}
