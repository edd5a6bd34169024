/*
 * Connects BusinessCardShareActivity to its layout. The constructor assigns six views into the
 * activity's fields and attaches debounced click listeners to six views, and unbind undoes both.
 * The card container and the intro text are both fields and click targets, so each is looked up
 * once, cast for its field, and kept uncast for its listener. Each clickable view has its own
 * field so that unbind can detach its listener. The intro text and the edit-intro area both call
 * editIntro.
 */
package cn.aldenix.platform.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class BusinessCardShareActivity_ViewBinding implements Unbinder {
  private BusinessCardShareActivity target;

  private View view2131297196;

  private View view2131297003;

  private View view2131296528;

  private View view2131297228;

  private View view2131296363;

  private View view2131296362;

  @UiThread
  public BusinessCardShareActivity_ViewBinding(BusinessCardShareActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardShareActivity_ViewBinding(final BusinessCardShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_card, "field 'vCard' and method 'editCardStyle'");
    // castView checks that the found view is a FrameLayout and fails, naming the field, if it is
    // not. The uncast view is the one that holds the listener.
    target.vCard = Utils.castView(view, R.id.view_card, "field 'vCard'", FrameLayout.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCardStyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'editIntro'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIntro();
      }
    });
    // vSmall and vLarge stay plain View, so no cast is needed; the activity only changes their
    // visibility.
    target.vSmall = Utils.findRequiredView(source, R.id.view_code_small, "field 'vSmall'");
    target.vLarge = Utils.findRequiredView(source, R.id.view_code_large, "field 'vLarge'");
    target.imgCodeSmall = Utils.findRequiredViewAsType(source, R.id.img_code_small, "field 'imgCodeSmall'", ImageView.class);
    target.imgCodeLarge = Utils.findRequiredViewAsType(source, R.id.img_code_large, "field 'imgCodeLarge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // A second listener for editIntro, so the edit area and the intro text both open the intro
    // editor.
    view = Utils.findRequiredView(source, R.id.view_edit_intro, "method 'editIntro'");
    view2131297228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIntro();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_poster, "method 'shareCardPoster'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCardPoster();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_card, "method 'shareCard'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardShareActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCard = null;
    target.tvIntro = null;
    target.vSmall = null;
    target.vLarge = null;
    target.imgCodeSmall = null;
    target.imgCodeLarge = null;

    // Each listener is detached so that these views no longer call into the released activity.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
