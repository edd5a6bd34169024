/*
 * Binds MeFragment's six display views and seven clickable views for ButterKnife. The constructor
 * fills the fragment's fields from source. It gives each clickable view a debounced listener that
 * calls the matching handler with the clicked view, whose id those handlers pass to their
 * AntiShake check. The clickable views are held here, not on the fragment, so unbind can detach
 * their listeners. unbind may run once and throws on any further call.
 */
package cn.aldenix.platform.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private MeFragment target;

  private View improveView;

  /**
   * The arrow has its own listener but calls the same improveInfo handler as the text, so two
   * listeners must be removed on unbind.
   */
  private View improveArrowView;

  private View intoView;

  private View manualView;

  private View feedbackView;

  private View systemNoticeView;

  private View settingView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // quoted field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressDesc = Utils.findRequiredViewAsType(source, R.id.tv_progress_desc, "field 'tvProgressDesc'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // Passing p0 through gives improveInfo the tapped view, whose id feeds its repeat-tap check.
    view = Utils.findRequiredView(source, R.id.tv_improve, "method 'improveInfo'");
    improveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.improveInfo(p0);
      }
    });
    // Second entry point to improveInfo; p0 here is the arrow view, so the handler sees a
    // different id than for the text.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'improveInfo'");
    improveArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.improveInfo(p0);
      }
    });
    // The remaining five views each map to one handler and fill no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_into, "method 'intoCompany'");
    intoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intoCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_manual, "method 'manualClick'");
    manualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manualClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_feedback, "method 'feedbackClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_system, "method 'systemNoticeClick'");
    systemNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemNoticeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_setting, "method 'settingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references into the view tree so it does not keep the layout alive.
    target.tvName = null;
    target.progressBar = null;
    target.tvProgressDesc = null;
    target.imgAvatar = null;
    target.imgLogo = null;
    target.tvCompany = null;

    // Each listener is cleared before its reference is dropped, so a surviving view cannot call
    // the released fragment.
    improveView.setOnClickListener(null);
    improveView = null;
    improveArrowView.setOnClickListener(null);
    improveArrowView = null;
    intoView.setOnClickListener(null);
    intoView = null;
    manualView.setOnClickListener(null);
    manualView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    systemNoticeView.setOnClickListener(null);
    systemNoticeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
