/*
 * The two-argument constructor finds each view under source and stores it in the activity's field.
 * For each clickable view it also keeps a private reference and installs a debouncing listener
 * that calls the matching activity method. unbind() reverses this: it nulls the activity fields,
 * detaches every listener it installed and drops its own references. The target field doubles as
 * the bound flag, so a binding is built once after the activity's content view exists and unbound
 * at most once.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.view.IconView;
import cn.aldenix.platform.view.seekbar.RangeSeekBar;

/**
 * Binds the card edit screen's section views and its click targets. Every view is required, so the
 * layout must keep each id used here; unbind() releases them once.
 */
public class BusinessCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads it to decide whether the bindings
   * were already cleared.
   */
  private BusinessCardEditActivity target;
  /**
   * Each of these sixteen fields holds a view only so unbind() can remove the click listener set
   * on it; the activity may or may not also keep the same view in its own field.
   */
  private View layoutBackView;
  private View editCardInfoView;
  private View rlHometownView;
  private View rlEducationView;
  private View imgVioceView;
  private View tvRecordView;
  private View tvSeeMoreView;
  private View rlSelfDescriptionView;
  private View rlTagView;
  private View viewEvaluateOption;
  private View viewEvaluateMore;
  private View viewAddCommodityParent;
  private View viewCommodityOption;
  private View viewVideoPlay;
  private View viewAddWorkmateParent;
  private View viewWorkmateOption;

  /**
   * Searches the whole window from the decor view, so it must run after setContentView; a view
   * missing from the layout makes the lookup throw rather than leave the field null.
   */
  public BusinessCardEditActivity_ViewBinding(BusinessCardEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardEditActivity_ViewBinding(final BusinessCardEditActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: each lookup result is held here just long enough to store
    // it and attach its listener.
    View view;
    // findRequiredViewAsType both finds and casts; the quoted description names the field in the
    // exception raised when the id is absent or the type does not match.
    target.vCardLayout = Utils.findRequiredViewAsType(source, R.id.view_card, "field 'vCardLayout'", FrameLayout.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.range_seek_bar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvPercentageDesc = Utils.findRequiredViewAsType(source, R.id.tv_percentage_desc, "field 'tvPercentageDesc'", TextView.class);
    target.imgVideoCover = Utils.findRequiredViewAsType(source, R.id.img_video_photo, "field 'imgVideoCover'", ImageView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    // Found untyped first because the same view needs a listener as well as a typed field; the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.img_vioce, "field 'imgVioce' and method 'playAudio'");
    // castView checks that the view is an ImageView before the activity field receives it.
    target.imgVioce = Utils.castView(view, R.id.img_vioce, "field 'imgVioce'", ImageView.class);
    imgVioceView = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread has run the
    // current one's re-enable step, so a quick double tap calls playAudio once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAudio(p0);
      }
    });
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    // Kept as a plain View, so no cast is done and any view type with this id is accepted.
    target.vVoiceShow = Utils.findRequiredView(source, R.id.view_voice_show, "field 'vVoiceShow'");
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.vVoiceLoading = Utils.findRequiredView(source, R.id.loading_voice, "field 'vVoiceLoading'");
    target.vAddVideoParent = Utils.findRequiredView(source, R.id.view_add_video_parent, "field 'vAddVideoParent'");
    // vPlayVideo is declared as View, so unlike imgVioce it needs no castView step.
    view = Utils.findRequiredView(source, R.id.view_video_play, "field 'vPlayVideo' and method 'onVideoPlayClick'");
    target.vPlayVideo = view;
    viewVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoPlayClick(p0);
      }
    });
    target.vVideoOption = Utils.findRequiredView(source, R.id.view_video_option, "field 'vVideoOption'");
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvIntroMore = Utils.findRequiredViewAsType(source, R.id.tv_intro_more, "field 'tvIntroMore'", TextView.class);
    target.ivIntroMore = Utils.findRequiredViewAsType(source, R.id.iv_intro_more, "field 'ivIntroMore'", IconView.class);
    target.vIntroMore = Utils.findRequiredView(source, R.id.view_intro_more, "field 'vIntroMore'");
    target.tvIntroTip = Utils.findRequiredViewAsType(source, R.id.tv_intro_tip, "field 'tvIntroTip'", TextView.class);
    target.tvIntroOption = Utils.findRequiredViewAsType(source, R.id.tv_intro_option, "field 'tvIntroOption'", TextView.class);
    target.tvTagTip = Utils.findRequiredViewAsType(source, R.id.tv_tag_tip, "field 'tvTagTip'", TextView.class);
    target.tvTagOption = Utils.findRequiredViewAsType(source, R.id.tv_tag_option, "field 'tvTagOption'", TextView.class);
    target.mTagListView = Utils.findRequiredViewAsType(source, R.id.tag_recyclerview, "field 'mTagListView'", RecyclerView.class);
    target.tvEvaluateTip = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_tip, "field 'tvEvaluateTip'", TextView.class);
    target.mEvaluateRecyclerView = Utils.findRequiredViewAsType(source, R.id.evaluate_recyclerview, "field 'mEvaluateRecyclerView'", RecyclerView.class);
    target.tvEvaluateOption = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_option, "field 'tvEvaluateOption'", TextView.class);
    // The same view serves as the activity's vEvaluateMore field and as the click target for
    // moreEvaluate.
    view = Utils.findRequiredView(source, R.id.view_evaluate_more, "field 'vEvaluateMore' and method 'moreEvaluate'");
    target.vEvaluateMore = view;
    viewEvaluateMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreEvaluate(p0);
      }
    });
    target.tvEducationOption = Utils.findRequiredViewAsType(source, R.id.tv_education_option, "field 'tvEducationOption'", TextView.class);
    target.tvEduationTip = Utils.findRequiredViewAsType(source, R.id.tv_education_tip, "field 'tvEduationTip'", TextView.class);
    target.mEduationRecycleView = Utils.findRequiredViewAsType(source, R.id.education_recyclerview, "field 'mEduationRecycleView'", RecyclerView.class);
    target.tvHometownOption = Utils.findRequiredViewAsType(source, R.id.tv_hometown_option, "field 'tvHometownOption'", TextView.class);
    target.tvHometownTip = Utils.findRequiredViewAsType(source, R.id.tv_hometown_tip, "field 'tvHometownTip'", TextView.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    target.vPictureParent = Utils.findRequiredView(source, R.id.view_add_picture_parent, "field 'vPictureParent'");
    target.vPictureOption = Utils.findRequiredView(source, R.id.view_picture_option, "field 'vPictureOption'");
    target.pictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.picture_recyclerview, "field 'pictureRecyclerView'", RecyclerView.class);
    target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodity_recyclerview, "field 'commodityRecyclerView'", RecyclerView.class);
    // This view and view_commodity_option below both call onRecommendmodityClick, which takes no
    // argument, so the clicked view is dropped and the two taps behave alike.
    view = Utils.findRequiredView(source, R.id.view_add_commodity_parent, "field 'vAddCommodityParent' and method 'onRecommendmodityClick'");
    target.vAddCommodityParent = view;
    viewAddCommodityParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendmodityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_commodity_option, "field 'vCommodityOption' and method 'onRecommendmodityClick'");
    target.vCommodityOption = view;
    viewCommodityOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommendmodityClick();
      }
    });
    // view_workmate_option and view_add_workmate_parent both lead to onAddWorkmateClick without
    // the view, the same pairing as the two commodity views.
    view = Utils.findRequiredView(source, R.id.view_workmate_option, "field 'vWorkmateOption' and method 'onAddWorkmateClick'");
    target.vWorkmateOption = view;
    viewWorkmateOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWorkmateClick();
      }
    });
    // The field name vWorkmateParent differs from the id view_add_workmate_parent; the id is what
    // the layout must provide.
    view = Utils.findRequiredView(source, R.id.view_add_workmate_parent, "field 'vWorkmateParent' and method 'onAddWorkmateClick'");
    target.vWorkmateParent = view;
    viewAddWorkmateParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWorkmateClick();
      }
    });
    target.workmateRecyclerView = Utils.findRequiredViewAsType(source, R.id.workmate_recyclerview, "field 'workmateRecyclerView'", RecyclerView.class);
    // From here on the views are bound only for clicks: the activity has no field for them, so the
    // private reference is their only holder in this class.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClick'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_card_info, "method 'editBusinessCardInfo'");
    editCardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBusinessCardInfo(p0);
      }
    });
    // rl_hometown and rl_education differ from the tv_*_option fields bound above: those are read
    // as TextViews, these only receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_hometown, "method 'onHometownClick'");
    rlHometownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHometownClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'onEducationClick'");
    rlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEducationClick(p0);
      }
    });
    // tv_record triggers recordAudio while img_vioce above triggers playAudio; each keeps its own
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'recordAudio'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordAudio(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onIntroMoreClick'");
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_description, "method 'editIntro'");
    rlSelfDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIntro(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'inTagEdit'");
    rlTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inTagEdit(p0);
      }
    });
    // The last listener installed; unbind() detaches all sixteen in a different order, which does
    // not matter since each removal is independent.
    view = Utils.findRequiredView(source, R.id.view_evaluate_option, "method 'manageEvaluate'");
    viewEvaluateOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageEvaluate(p0);
      }
    });
  }

  /**
   * Must run at most once, and only after the constructor finished, since it calls
   * setOnClickListener on every saved view without null checks.
   */
  @Override
  public void unbind() {
    BusinessCardEditActivity target = this.target;
    // A second call finds target already null and throws instead of failing on the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any field is touched.
    this.target = null;

    // Nulling the activity fields drops its references to every bound view; code that reads one of
    // these fields after unbind() will see null.
    target.vCardLayout = null;
    target.rangeSeekBar = null;
    target.tvPercentage = null;
    target.tvPercentageDesc = null;
    target.imgVideoCover = null;
    target.tvVoiceTime = null;
    target.imgVioce = null;
    target.tvVoiceTip = null;
    target.vVoiceShow = null;
    target.imgAvatar = null;
    target.vVoiceLoading = null;
    target.vAddVideoParent = null;
    target.vPlayVideo = null;
    target.vVideoOption = null;
    target.tvIntro = null;
    target.tvIntroMore = null;
    target.ivIntroMore = null;
    target.vIntroMore = null;
    target.tvIntroTip = null;
    target.tvIntroOption = null;
    target.tvTagTip = null;
    target.tvTagOption = null;
    target.mTagListView = null;
    target.tvEvaluateTip = null;
    target.mEvaluateRecyclerView = null;
    target.tvEvaluateOption = null;
    target.vEvaluateMore = null;
    target.tvEducationOption = null;
    target.tvEduationTip = null;
    target.mEduationRecycleView = null;
    target.tvHometownOption = null;
    target.tvHometownTip = null;
    target.tvHometown = null;
    target.vPictureParent = null;
    target.vPictureOption = null;
    target.pictureRecyclerView = null;
    target.commodityRecyclerView = null;
    target.vAddCommodityParent = null;
    target.vCommodityOption = null;
    target.vWorkmateOption = null;
    target.vWorkmateParent = null;
    target.workmateRecyclerView = null;

    // Each anonymous listener captured target, so detaching it removes the view's path back to the
    // activity before the saved reference is cleared.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    editCardInfoView.setOnClickListener(null);
    editCardInfoView = null;
    rlHometownView.setOnClickListener(null);
    rlHometownView = null;
    rlEducationView.setOnClickListener(null);
    rlEducationView = null;
    imgVioceView.setOnClickListener(null);
    imgVioceView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
    rlSelfDescriptionView.setOnClickListener(null);
    rlSelfDescriptionView = null;
    rlTagView.setOnClickListener(null);
    rlTagView = null;
    viewEvaluateOption.setOnClickListener(null);
    viewEvaluateOption = null;
    viewEvaluateMore.setOnClickListener(null);
    viewEvaluateMore = null;
    viewAddCommodityParent.setOnClickListener(null);
    viewAddCommodityParent = null;
    viewCommodityOption.setOnClickListener(null);
    viewCommodityOption = null;
    // viewVideoPlay is the same view the activity held as vPlayVideo, which was nulled above; only
    // its listener is still attached at this point.
    viewVideoPlay.setOnClickListener(null);
    viewVideoPlay = null;
    viewAddWorkmateParent.setOnClickListener(null);
    viewAddWorkmateParent = null;
    viewWorkmateOption.setOnClickListener(null);
    viewWorkmateOption = null;
  }
}
