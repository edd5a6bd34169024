/*
 * ButterKnife.bind(activity) builds this binding in initView, and that single pass fills the
 * activity's @BindView fields and wires its @OnClick methods. Those fields are therefore usable
 * only after that call. The one-argument constructor searches the window's decor view, and the
 * other searches any root it is given. Each click goes through DebouncingOnClickListener, which
 * drops a click that follows another before the main thread re-enables clicks. That check runs
 * before the activity's own AntiShake check.
 */
package cn.aldenix.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

/**
 * Binds the tag screen's two lists, the tag input and three click handlers; unbind() releases them
 * once.
 */
public class BusinessCardTagActivity_ViewBinding implements Unbinder {
  private BusinessCardTagActivity target;

  private View viewBack;

  private View tvSave;

  private View tvAdd;

  public BusinessCardTagActivity_ViewBinding(BusinessCardTagActivity target) {
    // The decor view holds the whole window, so every id in the layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCardTagActivity_ViewBinding(final BusinessCardTagActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another class, throws IllegalStateException, and the quoted text
    // names the field in that message.
    target.mMyTagListView = Utils.findRequiredViewAsType(source, R.id.my_tag_recyclerview, "field 'mMyTagListView'", RecyclerView.class);
    target.mReferenceListView = Utils.findRequiredViewAsType(source, R.id.reference_recyclerview, "field 'mReferenceListView'", RecyclerView.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.edit_tag, "field 'etTag'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    // The view is kept only so unbind can remove its listener.
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'submitTag'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitTag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'addCustomTag'");
    tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomTag(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardTagActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the check above catches any later call.
    this.target = null;

    target.mMyTagListView = null;
    target.mReferenceListView = null;
    target.etTag = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
    tvAdd.setOnClickListener(null);
    tvAdd = null;
  }
}
