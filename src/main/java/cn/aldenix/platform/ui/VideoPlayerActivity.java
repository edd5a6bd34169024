/*
 * Plays one video in a VideoView whose MediaController stays visible the whole time. The source is
 * either a local path or a network URL that is routed through a caching proxy. The two start
 * methods each put one of two extras, and initView reads the URL extra first. Player listeners
 * start playback once the video is prepared, show a spinner while it buffers, reveal a replay
 * button when playback ends and show a toast for network errors. onDestroy sets
 * mReleasingController before it calls hide(), which is what lets the controller finally be
 * dismissed.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseActivity;
import cn.aldenix.platform.utils.HttpProxyCacheUtil;
import cn.aldenix.platform.utils.ToastUtil;

public class VideoPlayerActivity extends BaseActivity {
  @BindView(R.id.video_view) VideoView mVideoView;
  @BindView(R.id.progress_bar) ProgressBar mProgressBar;
  @BindView(R.id.img_play) ImageView imgPlay;

  private MediaController mController;
  /**
   * Set only in onDestroy. While it is false, the controller's hide() shows the controller again
   * instead of hiding it.
   */
  private boolean mReleasingController;

  public VideoPlayerActivity() {
  }

  public static void start(Context context, String path) {
    Intent intent = new Intent(context, VideoPlayerActivity.class);
    intent.putExtra("extra_path", path);
    context.startActivity(intent);
  }

  public static void startFormNet(Context context, String uri) {
    Intent intent = new Intent(context, VideoPlayerActivity.class);
    intent.putExtra("extra_url", uri);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_video_player;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    // This controller stays shown until the screen is destroyed. show() passes 0, meaning no
    // timeout; hide() shows it again until then; and attaching a player shows it at once.
    mController = new MediaController(this) {
      @Override public void setMediaPlayer(MediaPlayerControl player) {
        super.setMediaPlayer(player);
        show();
      }

      @Override
      public void show() {
        super.show(0);
      }

      @Override
      public void hide() {
        if (mReleasingController) {
          super.hide();
          return;
        }
        show();//此处我们需要将控制框持久显示在视频区域
      }
    };
    mController.setVisibility(View.VISIBLE);
    mVideoView.setMediaController(mController);
    // A URL extra wins over a path extra. With neither extra, getStringExtra returns null, and
    // null becomes the video path.
    if (getIntent().hasExtra("extra_url")) {
      String extra = getIntent().getStringExtra("extra_url");
      String proxyUrl = HttpProxyCacheUtil.getAudioProxy().getProxyUrl(extra);
      mVideoView.setVideoPath(proxyUrl);
    } else {
      String path = getIntent().getStringExtra("extra_path");
      mVideoView.setVideoPath(path);
    }
    // Playback starts as soon as the source is prepared, and show() then redisplays the controller
    // with no timeout.
    mVideoView.setOnPreparedListener(mediaPlayer -> {
      mediaPlayer.start();
      mController.show();
    });

    mVideoView.setOnCompletionListener(mediaPlayer -> {
      imgPlay.setVisibility(View.VISIBLE);
    });

    // Back on the controller closes the screen. Other keys return false and go on to default
    // handling.
    mController.setOnKeyListener((v, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        finish();
        return true;
      }
      return false;
    });

    // Any info code other than buffering start, including buffering end, hides the spinner.
    // Returning false leaves the event to other handling.
    mVideoView.setOnInfoListener((mediaPlayer, what, extra) -> {
      if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {//缓冲开始
        mProgressBar.setVisibility(View.VISIBLE);
      } else {
        mProgressBar.setVisibility(View.GONE);
      }
      return false;
    });

    // Only server-died errors, and unknown errors with an IO or timeout extra, get a toast. Other
    // errors show nothing here, and returning false leaves them to VideoView's default handling.
    mVideoView.setOnErrorListener((mp, what, extra) -> {
      //判断错误类型
      if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
        ToastUtil.getInstance().show(mContext, "网络服务错误");
      } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
        if (extra == MediaPlayer.MEDIA_ERROR_IO) {
          ToastUtil.getInstance().show(mContext, "网络文件错误");
        } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
          ToastUtil.getInstance().show(mContext, "网络超时");
        }
      }
      return false;
    });
  }

  @OnClick(R.id.iv_back) public void back() {
    finish();
  }

  @Override
  protected void onDestroy() {
    // Must be set before hide(), or the overridden hide() would just show the controller again.
    mReleasingController = true;
    mController.hide();
    super.onDestroy();
    mVideoView.stopPlayback();
  }

  /**
   * Reached from the replay button that the completion listener reveals. It asks the VideoView to
   * resume and hides the button again.
   */
  @OnClick(R.id.img_play) public void play(View view) {
    mVideoView.resume();
    imgPlay.setVisibility(View.GONE);
  }
}
