/*
 * Connects DynamicDetailActivity to its layout. The constructor finds each required view by
 * resource id, stores it in the activity's field, and attaches click listeners that forward to
 * onMediaClick, back, deleteDynamic, likeDynamic and publishComment. unbind reverses this by
 * clearing those fields and removing the listeners. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set when it runs.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the bindings are already cleared.
   */
  private DynamicDetailActivity target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131296606;

  private View view2131296969;

  private View view2131296546;

  private View view2131297054;

  private View view2131297259;

  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has the wrong type. The quoted
    // text names the field in that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgCommentAvatar = Utils.findRequiredViewAsType(source, R.id.img_comment_avatar, "field 'imgCommentAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'mImgRecyclerView'", RecyclerView.class);
    // view_media is both stored in the activity's field and given a click listener.
    view = Utils.findRequiredView(source, R.id.view_media, "field 'vMedia' and method 'onMediaClick'");
    target.vMedia = view;
    view2131297259 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The activity's
    // AntiShake check adds a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick(p0);
      }
    });
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.vPlay = Utils.findRequiredView(source, R.id.img_play, "field 'vPlay'");
    target.mLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_recyclerview, "field 'mLikeRecyclerView'", RecyclerView.class);
    target.tvLikeCountText = Utils.findRequiredViewAsType(source, R.id.tv_like_count_text, "field 'tvLikeCountText'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCountText = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_text, "field 'tvCommentCountText'", TextView.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.vCommentEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'vCommentEmpty'");
    // The back button gets only a listener and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteDynamic'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDynamic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_like, "method 'likeDynamic'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeDynamic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_comment, "method 'publishComment'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishComment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgCommentAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.mImgRecyclerView = null;
    target.vMedia = null;
    target.imgContent = null;
    target.vPlay = null;
    target.mLikeRecyclerView = null;
    target.tvLikeCountText = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.tvCommentCountText = null;
    target.mCommentRecyclerView = null;
    target.vCommentEmpty = null;

    // Clearing the listeners stops these views from keeping a reference to the activity through
    // them.
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}
