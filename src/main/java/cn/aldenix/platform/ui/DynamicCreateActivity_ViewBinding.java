/*
 * Wires DynamicCreateActivity to its layout. The constructor looks up each required view by id,
 * stores the lookups in the activity's annotated fields, and attaches click listeners that forward
 * to the matching handler methods. The five clicked views are kept in fields so that unbind can
 * detach their listeners and clear every reference. unbind may run only once per instance.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class DynamicCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind can be detected.
   */
  private DynamicCreateActivity target;

  /**
   * Each of these view fields holds one clicked view so its listener can be removed in unbind.
   */
  private View view2131296606;

  private View view2131296566;

  private View view2131296539;

  private View view2131297207;

  private View view2131297089;

  public DynamicCreateActivity_ViewBinding(DynamicCreateActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicCreateActivity_ViewBinding(final DynamicCreateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing or the view has the wrong type, so a layout
    // change here breaks the screen at bind time.
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'etContent'", EditText.class);
    target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'mImgRecyclerView'", RecyclerView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgVideo'", ImageView.class);
    target.vMedia = Utils.findRequiredView(source, R.id.view_media, "field 'vMedia'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296606 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "method 'onVideoPlay'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can use its id with AntiShake.
        target.onVideoPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onMediaDelete'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_column, "method 'onColumnClick'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicCreateActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer holds the layout's views.
    target.tvColumn = null;
    target.tvCount = null;
    target.etContent = null;
    target.mImgRecyclerView = null;
    target.imgVideo = null;
    target.vMedia = null;

    // Each listener is removed before its view reference is dropped.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
  }
}
