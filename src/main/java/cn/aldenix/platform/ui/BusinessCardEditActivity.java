/*
 * Runs the business card editing screen, whose sections are the card preview, voice, video, intro,
 * tags, honours, education, hometown, photos, goods and colleagues. Each time the screen resumes,
 * the presenter reloads the user data and fills the screen through the init callbacks of
 * BusinessCardEditContract.View. Each callback switches its section between an empty-state prompt
 * (with "add") and filled content (with "edit"). Taps, mostly filtered through AntiShake, open a
 * separate editor screen for a section, and the reload on resume picks up the changes. The voice
 * section keeps one ManagedMediaPlayer, which initMyVoice replaces, playAudio toggles and
 * onDestroy releases.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import cn.aldenix.platform.R;
import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Commodity;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Education;
import cn.aldenix.platform.bean.EmployeeTag;
import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.Picture;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.ui.adapter.CommodityShowAdapter;
import cn.aldenix.platform.ui.adapter.EducationAdapter;
import cn.aldenix.platform.ui.adapter.EvaluateShowAdapter;
import cn.aldenix.platform.ui.adapter.PictureShowAdapter;
import cn.aldenix.platform.ui.adapter.TagShowAdapter;
import cn.aldenix.platform.ui.adapter.WorkmateShowAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardEditContract;
import cn.aldenix.platform.ui.presenter.BusinessCardEditPresenter;
import cn.aldenix.platform.utils.BusinessCardStyleUtil;
import cn.aldenix.platform.utils.FlowLayoutManager;
import cn.aldenix.platform.utils.HttpProxyCacheUtil;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.UserLoginNecessaryProcess;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.IconView;
import cn.aldenix.platform.view.ManagedMediaPlayer;
import cn.aldenix.platform.view.seekbar.RangeSeekBar;
import cn.aldenix.platform.view.seekbar.StepDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 名片编辑页
 */

public class BusinessCardEditActivity extends BaseMvpActivity<BusinessCardEditPresenter> implements BusinessCardEditContract.View {

  /**
   * Holds the card preview; initBuinessCardInfo clears it and adds the freshly built style view,
   * so repeated reloads never stack previews.
   */
  @BindView(R.id.view_card)
  FrameLayout vCardLayout;
  /**
   * Only shows progress: initSeekBarStep disables it, so the user cannot drag it.
   */
  @BindView(R.id.range_seek_bar)
  RangeSeekBar rangeSeekBar;
  @BindView(R.id.tv_percentage)
  TextView tvPercentage;
  @BindView(R.id.tv_percentage_desc)
  TextView tvPercentageDesc;

  //预览
  @BindView(R.id.img_video_photo)
  ImageView imgVideoCover;

  //音频
  @BindView(R.id.tv_voice_time)
  TextView tvVoiceTime;
  @BindView(R.id.img_vioce)
  ImageView imgVioce;
  @BindView(R.id.tv_voice_tip)
  TextView tvVoiceTip;
  @BindView(R.id.view_voice_show)
  View vVoiceShow;
  @BindView(R.id.img_avatar)
  ImageView imgAvatar;
  @BindView(R.id.loading_voice)
  View vVoiceLoading;
  /**
   * Null until initMyVoice gets a non-empty voice URL, and replaced on each later such call;
   * playAudio ignores taps while it is null.
   */
  private ManagedMediaPlayer mVoicePlayer;

  /**
   * Copied from the user info by initBuinessCardInfo and handed unchanged to the video player by
   * onVideoPlayClick, so it may be null or empty if the user info has no video.
   */
  private String videoUrl;
  //video添加
  @BindView(R.id.view_add_video_parent)
  View vAddVideoParent;
  @BindView(R.id.view_video_play)
  View vPlayVideo;
  @BindView(R.id.view_video_option)
  View vVideoOption;
  //自我介绍
  @BindView(R.id.tv_intro)
  TextView tvIntro;
  @BindView(R.id.tv_intro_more)
  TextView tvIntroMore;
  @BindView(R.id.iv_intro_more)
  IconView ivIntroMore;
  @BindView(R.id.view_intro_more)
  View vIntroMore;
  @BindView(R.id.tv_intro_tip)
  TextView tvIntroTip;
  @BindView(R.id.tv_intro_option)
  TextView tvIntroOption;


  //我的标签
  @BindView(R.id.tv_tag_tip)
  TextView tvTagTip;
  @BindView(R.id.tv_tag_option)
  TextView tvTagOption;
  @BindView(R.id.tag_recyclerview)
  RecyclerView mTagListView;//标签列表

  //我的荣誉
  @BindView(R.id.tv_evaluate_tip)
  TextView tvEvaluateTip;
  @BindView(R.id.evaluate_recyclerview)
  RecyclerView mEvaluateRecyclerView;
  @BindView(R.id.tv_evaluate_option)
  TextView tvEvaluateOption;
  @BindView(R.id.view_evaluate_more)
  View vEvaluateMore;

  //我的教育经历
  @BindView(R.id.tv_education_option)
  TextView tvEducationOption;
  @BindView(R.id.tv_education_tip)
  TextView tvEduationTip;
  @BindView(R.id.education_recyclerview)
  RecyclerView mEduationRecycleView;

  //我的故乡
  @BindView(R.id.tv_hometown_option)
  TextView tvHometownOption;
  @BindView(R.id.tv_hometown_tip)
  TextView tvHometownTip;
  @BindView(R.id.tv_hometown)
  TextView tvHometown;

  //相册
  @BindView(R.id.view_add_picture_parent)
  View vPictureParent;
  @BindView(R.id.view_picture_option)
  View vPictureOption;
  @BindView(R.id.picture_recyclerview)
  RecyclerView pictureRecyclerView;

  //商品展示
  @BindView(R.id.commodity_recyclerview)
  RecyclerView commodityRecyclerView;
  @BindView(R.id.view_add_commodity_parent)
  View vAddCommodityParent;
  @BindView(R.id.view_commodity_option)
  View vCommodityOption;

  @BindView(R.id.view_workmate_option)
  View vWorkmateOption;
  @BindView(R.id.view_add_workmate_parent)
  View vWorkmateParent;
  @BindView(R.id.workmate_recyclerview)
  RecyclerView workmateRecyclerView;

  /**
   * The intent carries no extras, because the screen loads all of its data itself in onResume.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, BusinessCardEditActivity.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.layout_back)
  public void onBackClick(View v) {
    // finish() does not end this method, so the user-data refresh below still runs after the
    // screen is marked to close.
    finish();
    UserLoginNecessaryProcess.refreshUserData();
  }

  @OnClick(R.id.edit_card_info)
  public void editBusinessCardInfo(View v) {
    // A true result from AntiShake.check for this view id drops the tap; the same guard fronts the
    // other editor-opening handlers.
    if (AntiShake.check(v.getId())) {
      return;
    }
    BusinessCardInfoActivity.start(this);
  }

  @Override
  public void initView() {
    // Order matters: binding fills the view fields, the presenter is attached before it can call
    // back, and every layout manager is set before the init callbacks assign adapters, because a
    // RecyclerView without a layout manager lays out nothing.
    ButterKnife.bind(this);
    mPresenter = new BusinessCardEditPresenter();
    mPresenter.attachView(this);
    initSeekBarStep();
    commodityRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    mEvaluateRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    // Tags wrap across several rows instead of stacking in one column.
    mTagListView.setLayoutManager(new FlowLayoutManager());
    mEduationRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
    // Photos and colleagues scroll sideways, unlike the vertical lists above.
    pictureRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    workmateRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    // Gives every colleague item except the first a negative left offset, so the horizontal
    // avatars overlap.
    workmateRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // 左侧负偏移，使同事头像重叠
        int distance = -ViewTools.dp2px(mContext, 10);

        // The first item has nothing to overlap, so it keeps zero offsets; a view without an
        // adapter position (-1) takes the else branch.
        if (position == 0) { // 第0个不偏移
          outRect.left = 0;
          outRect.right = 0;
        } else { // 其它的向左偏移distance个像素
          outRect.left = distance;
          outRect.right = 0;
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on first start and on every return from an editor, so each section shows what that
    // editor saved.
    mPresenter.initUserData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A playing player is stopped first; every player is then released.
    if (mVoicePlayer != null && mVoicePlayer.getState() == ManagedMediaPlayer.Status.STARTED) {
      mVoicePlayer.stop();
    }
    if (mVoicePlayer != null) {
      mVoicePlayer.release();
      mVoicePlayer = null;
    }
  }

  /**
   * Builds eight markers in list order: a 40 dp start tick, six 2 dp by 11 dp white marks, and a
   * 40 dp unfinished star at the end.
   */
  private void initSeekBarStep() {
    int stepPictureLength = ViewTools.dp2px(this, 40);
    int stepWidth = ViewTools.dp2px(this, 2);
    int stepHeight = ViewTools.dp2px(this, 11);
    List<StepDrawable> drawableList = new ArrayList<>();
    drawableList.add(new StepDrawable(R.drawable.ic_start_tick, stepPictureLength, stepPictureLength));
    drawableList.add(new StepDrawable(R.drawable.seek_bar_step_white, stepWidth, stepHeight));
    drawableList.add(new StepDrawable(R.drawable.seek_bar_step_white, stepWidth, stepHeight));
    drawableList.add(new StepDrawable(R.drawable.seek_bar_step_white, stepWidth, stepHeight));
    drawableList.add(new StepDrawable(R.drawable.seek_bar_step_white, stepWidth, stepHeight));
    drawableList.add(new StepDrawable(R.drawable.seek_bar_step_white, stepWidth, stepHeight));
    drawableList.add(new StepDrawable(R.drawable.seek_bar_step_white, stepWidth, stepHeight));
    drawableList.add(new StepDrawable(R.drawable.ic_star_unfinish, stepPictureLength, stepPictureLength));
    rangeSeekBar.setStepsDrawableObject(drawableList);
    // Disabled so the bar only reflects progress set in code.
    rangeSeekBar.setEnabled(false);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_business_card_edit;
  }

  @Override
  public void initBuinessCardInfo(Company company, UserInfo userInfo) {
    // The preview is rebuilt from the three avatars, the custom card and the style id;
    // BusinessCardStyleUtil chooses the view from these fields.
    CardStyleBody cardStyleBody = new CardStyleBody();
    cardStyleBody.setAvatar(userInfo.getAvatar());
    cardStyleBody.setAvatar2(userInfo.getAvatar2());
    cardStyleBody.setAvatar3(userInfo.getAvatar3());
    cardStyleBody.setCustomCard(userInfo.getCustomCard());
    cardStyleBody.setCardStyle(userInfo.getCardStyle());
    View contentView = BusinessCardStyleUtil.getInstance().getStyleView(mContext, cardStyleBody);
    // Clearing first keeps exactly one preview in the frame across reloads.
    vCardLayout.removeAllViews();
    vCardLayout.addView(contentView);
    rangeSeekBar.setProgress(30);
    tvPercentage.setText(30 + "%");
    tvPercentageDesc.setText("(击败全国" + 18 + "%用户)");
    // Kept so the play button can open the same video later.
    videoUrl = userInfo.getVideo();
  }


  @OnClick(R.id.rl_hometown)
  public void onHometownClick(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    BusinessCardHometownActivity.start(this);
  }

  @Override
  public void initHometown(String province, String provinceId) {
    // TextUtils.isEmpty treats both null and "" as no hometown, which shows the tip and the "add"
    // label.
    if (TextUtils.isEmpty(province)) {
      tvHometownTip.setVisibility(View.VISIBLE);
      tvHometown.setVisibility(View.GONE);
      tvHometownOption.setText(R.string.add);
    } else {
      tvHometown.setVisibility(View.VISIBLE);
      tvHometownTip.setVisibility(View.GONE);
      tvHometownOption.setText(R.string.edit);
      tvHometown.setText(province);
    }
  }

  @OnClick(R.id.rl_education)
  public void onEducationClick(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    BusinessCardEducationListActivity.start(this);
  }

  @Override
  public void initEducation(List<Education> educations) {
    // A null or empty list shows the tip, hides the list and returns early, so no adapter is
    // built.
    if (educations == null || educations.size() == 0) {
      tvEduationTip.setVisibility(View.VISIBLE);
      mEduationRecycleView.setVisibility(View.GONE);
      tvEducationOption.setText(R.string.add);
      return;
    }
    tvEduationTip.setVisibility(View.GONE);
    tvEducationOption.setText(R.string.edit);
    mEduationRecycleView.setVisibility(View.VISIBLE);
    // A new adapter is made on each reload rather than updating the old one, so the list always
    // matches the latest data.
    EducationAdapter adapter = new EducationAdapter(R.layout.item_eduation_text, educations);
    mEduationRecycleView.setAdapter(adapter);
  }

  @OnClick(R.id.img_vioce)
  public void playAudio(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    // Taps before initMyVoice has built a player do nothing.
    if (mVoicePlayer == null) {
      return;
    }
    // Any state other than STARTED counts as stopped, so this branch shows the animated icon and
    // starts playback; a second tap restores the still icon and stops.
    if (mVoicePlayer.getState() != ManagedMediaPlayer.Status.STARTED) {
      Glide.with(imgVioce.getContext()).asGif().load(R.drawable.ic_voice_player).into(imgVioce);
      mVoicePlayer.start();
    } else {
      imgVioce.setImageResource(R.drawable.ic_voice_icon);
      mVoicePlayer.stop();
    }
  }

  @OnClick(R.id.tv_record)
  public void recordAudio(View v) {
    // The WAV file goes to the root of external storage and is overwritten by each recording.
    String filePath = Environment.getExternalStorageDirectory() + "/recorded_audio.wav";
    int color = getResources().getColor(R.color.colorPrimaryDark);
    // Identifies the recording result that the recorder screen delivers back to this activity.
    int requestCode = 0;

    // Records stereo from the microphone at 48 kHz, starting at once and keeping the screen on
    // until the recorder screen closes.
    AndroidAudioRecorder.with(this)
        .setFilePath(filePath)
        .setColor(color)
        .setRequestCode(requestCode)

        .setSource(AudioSource.MIC)
        .setChannel(AudioChannel.STEREO)
        .setSampleRate(AudioSampleRate.HZ_48000)
        .setAutoStart(true)
        .setKeepDisplayOn(true)

        // Start recording
        .record();

  }

  @Override
  public void initMyVoice(String avatar, String voiceUrl) {
    // Without a voice URL the player view is hidden and no player is built, so any earlier player
    // stays as it was.
    if (TextUtils.isEmpty(voiceUrl)) {
      tvVoiceTip.setVisibility(View.VISIBLE);
      vVoiceShow.setVisibility(View.GONE);
    } else {
      vVoiceShow.setVisibility(View.VISIBLE);
      tvVoiceTip.setVisibility(View.GONE);
      // Placeholder length, which the prepared listener replaces with the real seconds once the
      // audio loads.
      tvVoiceTime.setText("?\"");
      // Shows the avatar with 8 px rounded corners and the default image until it loads.
      Glide.with(imgAvatar.getContext()).load(avatar).placeholder(R.drawable.ic_avatar_default).apply(RequestOptions.bitmapTransform(new RoundedCorners(8))).into(imgAvatar);
      initAudioPlayer(voiceUrl);
    }
  }

  private void initAudioPlayer(String voiceUrl) {
    // Each call releases and replaces mVoicePlayer, and playAudio and onDestroy act only on the
    // newest instance.
    if (mVoicePlayer != null) {
      mVoicePlayer.release();
    }
    mVoicePlayer = new ManagedMediaPlayer();
    // Plays on the music stream; the partial wake lock keeps the CPU running during playback,
    // which needs the WAKE_LOCK permission.
    mVoicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mVoicePlayer.setWakeMode(AldenixApplication.getInstance(), PowerManager.PARTIAL_WAKE_LOCK);
    mVoicePlayer.setOnPreparedListener(player -> {
      // Dividing by 1000d avoids integer truncation before rounding up: 4200 ms gives 4.2 and
      // shows 5", and exactly 3000 ms shows 3".
      int second = (int) Math.ceil(player.getDuration() / 1000d);
      tvVoiceTime.setText(second + "\"");
      vVoiceLoading.setVisibility(View.GONE);
    });
    // After natural completion the still icon returns, matching what a manual stop shows.
    mVoicePlayer.setOnCompletionListener(player -> imgVioce.setImageResource(R.drawable.ic_voice_icon));
    // The player reads the local proxy address, not voiceUrl itself, so the audio passes through
    // HttpProxyCacheUtil's caching proxy.
    String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(voiceUrl);
    try {
      mVoicePlayer.setDataSource(proxyUrl);
      // Returns at once; the prepared listener above runs later, when the source is ready.
      mVoicePlayer.prepareAsync();
    } catch (IOException e) {
      // When setDataSource fails, the player stays assigned but unprepared, and only a log entry
      // and a toast report it.
      MLog.e("该资源无法播放");
      ToastUtil.getInstance().show(this, "播放资源出错");
    }
  }

  @Override
  public void initMyVideo(String video, String cover) {
    // The presenter passes the video first, then its cover. With no video, the add entry replaces
    // the cover and the option button.
    if (TextUtils.isEmpty(video)) {
      vPlayVideo.setVisibility(View.GONE);
      vVideoOption.setVisibility(View.GONE);
      vAddVideoParent.setVisibility(View.VISIBLE);
    } else {
      vPlayVideo.setVisibility(View.VISIBLE);
      vVideoOption.setVisibility(View.VISIBLE);
      vAddVideoParent.setVisibility(View.GONE);
      // The cover is fetched only when a video exists, because otherwise its view is hidden.
      Glide.with(imgVideoCover.getContext()).load(cover).into(imgVideoCover);
    }
  }

  @OnClick(R.id.tv_see_more)
  public void onIntroMoreClick(View v) {
    // The max-lines value doubles as the toggle state: exactly 3 means collapsed, so the tap
    // expands to unlimited lines and shows "retract"; any other value collapses back to 3.
    if (tvIntro.getMaxLines() == 3) {
      tvIntroMore.setText(R.string.retract);
      ivIntroMore.setText(R.string.icon_up);
      tvIntro.setMaxLines(Integer.MAX_VALUE);
    } else {
      tvIntroMore.setText(R.string.see_more);
      ivIntroMore.setText(R.string.icon_down);
      tvIntro.setMaxLines(3);
    }
  }

  @OnClick(R.id.rl_self_description)
  public void editIntro(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    BusinessCardIntroActivity.start(this);
  }

  @Override
  public void initSelfDescription(String description) {
    // A null or empty description hides the text and shows the tip with "add".
    if (TextUtils.isEmpty(description)) {
      tvIntro.setVisibility(View.GONE);
      tvIntroTip.setVisibility(View.VISIBLE);
      tvIntroOption.setText(R.string.add);
    } else {
      tvIntroOption.setText(R.string.edit);
      tvIntro.setVisibility(View.VISIBLE);
      tvIntroTip.setVisibility(View.GONE);
      // Every reload resets the intro to collapsed, so the "see more" check below always measures
      // three lines.
      tvIntroMore.setText(R.string.see_more);
      ivIntroMore.setText(R.string.icon_down);
      tvIntro.setMaxLines(3);
      tvIntro.setText(description);

      // Whether the text is truncated is known only after layout, so a one-time global layout
      // listener checks it.
      tvIntro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          if (tvIntro.getViewTreeObserver().isAlive()) {
            // Removed on its first run, so each call adds one listener that fires once.
            tvIntro.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // 第3行被省略时显示“查看更多”
            int count = tvIntro.getLayout().getEllipsisCount(2);
            // Zero ellipsized characters on the third line means the whole text fits, so the
            // expand row stays hidden.
            vIntroMore.setVisibility(count == 0 ? View.GONE : View.VISIBLE);

          }
        }
      });
    }


  }


  @OnClick(R.id.rl_tag)
  public void inTagEdit(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    BusinessCardTagActivity.start(this);
  }

  @Override
  public void initMyTag(List<EmployeeTag> tags) {
    // Tags follow the same empty/filled switch, with the flow layout set in initView.
    if (tags == null || tags.size() == 0) {
      tvTagTip.setVisibility(View.VISIBLE);
      mTagListView.setVisibility(View.GONE);
      tvTagOption.setText(R.string.add);
    } else {
      mTagListView.setVisibility(View.VISIBLE);
      tvTagTip.setVisibility(View.GONE);
      tvTagOption.setText(R.string.edit);
      TagShowAdapter adapter = new TagShowAdapter(R.layout.item_tag_show, tags);
      mTagListView.setAdapter(adapter);
    }
  }


  @OnClick(R.id.view_evaluate_option)
  public void manageEvaluate(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    BusinessCardEvaluateManageActivity.start(this);
  }

  @OnClick(R.id.view_evaluate_more)
  public void moreEvaluate(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    BusinessCardEvaluateListActivity.start(this);
  }

  @Override
  public void initEvaluate(List<Evaluate> evaluates) {
    // The "more" link is hidden together with the list when there are no honours, so the full list
    // cannot be opened from an empty section.
    if (evaluates == null || evaluates.size() == 0) {
      tvEvaluateTip.setVisibility(View.VISIBLE);
      mEvaluateRecyclerView.setVisibility(View.GONE);
      vEvaluateMore.setVisibility(View.GONE);
      tvEvaluateOption.setText(R.string.add);
    } else {
      tvEvaluateOption.setText(R.string.edit);
      tvEvaluateTip.setVisibility(View.GONE);
      mEvaluateRecyclerView.setVisibility(View.VISIBLE);
      vEvaluateMore.setVisibility(View.VISIBLE);
      // The adapter is rebuilt on every reload, like the other list sections.
      mEvaluateRecyclerView.setAdapter(new EvaluateShowAdapter(R.layout.item_evaluate_show, evaluates));
    }
  }


  /**
   * The add entry and the option button share this handler and use the id-less AntiShake.check.
   */
  @OnClick({R.id.view_add_commodity_parent, R.id.view_commodity_option})
  public void onRecommendmodityClick() {
    if (AntiShake.check()) {
      return;
    }
    // Opens the goods tool by passing an AppTool with id 15 to ToolKitOpenUtil.
    ToolKitOpenUtil.openTool(mContext, new AppTool(15));
  }

  @Override
  public void initCommodity(List<Commodity> commodities) {
    // No goods hides the list and its option button and shows the add entry in their place.
    if (commodities == null || commodities.size() == 0) {
      commodityRecyclerView.setVisibility(View.GONE);
      vCommodityOption.setVisibility(View.GONE);
      vAddCommodityParent.setVisibility(View.VISIBLE);
    } else {
      commodityRecyclerView.setVisibility(View.VISIBLE);
      vCommodityOption.setVisibility(View.VISIBLE);
      vAddCommodityParent.setVisibility(View.GONE);
      CommodityShowAdapter adapter = new CommodityShowAdapter(R.layout.item_commodity_show, commodities);
      commodityRecyclerView.setAdapter(adapter);
    }
  }

  @OnClick(R.id.view_video_play)
  public void onVideoPlayClick(View v) {
    if (AntiShake.check(v.getId())) {
      return;
    }
    // Passes the URL cached by initBuinessCardInfo, not the cover shown in the preview.
    VideoPlayerActivity.startFormNet(this, videoUrl);
  }

  /**
   * Both the empty-state entry and the option button open the colleague editor.
   */
  @OnClick({R.id.view_add_workmate_parent, R.id.view_workmate_option})
  public void onAddWorkmateClick() {
    if (AntiShake.check()) {
      return;
    }
    BusinessCardWorkmateActivity.start(mContext);
  }

  @Override
  public void initMyPhoto(List<Picture> pictures) {
    // With no pictures, the add entry replaces both the list and the option button.
    if (pictures == null || pictures.size() == 0) {
      pictureRecyclerView.setVisibility(View.GONE);
      vPictureOption.setVisibility(View.GONE);
      vPictureParent.setVisibility(View.VISIBLE);
    } else {
      pictureRecyclerView.setVisibility(View.VISIBLE);
      vPictureOption.setVisibility(View.VISIBLE);
      vPictureParent.setVisibility(View.GONE);
      // A new adapter is set on every reload that has pictures.
      pictureRecyclerView.setAdapter(new PictureShowAdapter(R.layout.item_picture_show, pictures));
    }
  }


  @Override
  public void initMyColleagues(List<Workmate> workmates) {
    // No colleagues hides the overlapping avatar row and its option button and shows the add
    // entry.
    if (workmates == null || workmates.size() == 0) {
      workmateRecyclerView.setVisibility(View.GONE);
      vWorkmateOption.setVisibility(View.GONE);
      vWorkmateParent.setVisibility(View.VISIBLE);
    } else {
      workmateRecyclerView.setVisibility(View.VISIBLE);
      vWorkmateOption.setVisibility(View.VISIBLE);
      vWorkmateParent.setVisibility(View.GONE);
      // The overlap decoration added in initView applies to whatever adapter is set here.
      WorkmateShowAdapter adapter = new WorkmateShowAdapter(R.layout.item_workmate_show, workmates);
      workmateRecyclerView.setAdapter(adapter);
    }
  }


  @Override
  public Context getHttpTag() {
    return this;
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void onError(int code, String msg) {
    // Only the message is shown; the error code is ignored.
    ToastUtil.getInstance().show(this, msg);
  }
}
