/*
 * Attaches FormDataActivity's six view fields to their layout views by id, and sends clicks on the
 * back and customer views to back and startCustomerDetail. The two clicked views are remembered so
 * unbind can remove their listeners after nulling the fields. A second call to unbind throws.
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

public class FormDataActivity_ViewBinding implements Unbinder {
  private FormDataActivity target;

  private View ivBackView;

  private View customerView;

  public FormDataActivity_ViewBinding(FormDataActivity target) {
    // The decor view is the lookup root, which covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public FormDataActivity_ViewBinding(final FormDataActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id, or a view of another class, raises an
    // exception naming the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvClue = Utils.findRequiredViewAsType(source, R.id.tv_clue, "field 'tvClue'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    // Neither handler takes the view, so the clicked view is not passed on;
    // DebouncingOnClickListener still ignores clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_customer, "method 'startCustomerDetail'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCustomerDetail();
      }
    });
  }

  @Override
  public void unbind() {
    FormDataActivity target = this.target;
    // Nulling target before clearing the rest makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.imgAvatar = null;
    target.tvCustomer = null;
    target.tvClue = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
