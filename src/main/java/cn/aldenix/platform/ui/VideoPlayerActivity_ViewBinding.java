/*
 * Connects VideoPlayerActivity to its layout. It fills the video, progress and replay-button
 * fields, and routes clicks on the replay button to play() and clicks on the back view to back().
 * The two click views are held so that unbind() can clear their listeners. unbind() also clears
 * the activity's fields and throws if it runs a second time.
 */
package cn.aldenix.platform.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  private View view2131296566;

  private View view2131296606;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The replay view is both a field and a click target, so it is found once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'play'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play(p0);
      }
    });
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
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mProgressBar = null;
    target.imgPlay = null;

    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
