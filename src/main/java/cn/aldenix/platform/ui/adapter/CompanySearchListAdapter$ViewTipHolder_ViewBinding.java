/*
 * Binds the footer holder's create link to its view and releases it on unbind; a repeated unbind
 * throws because the target is cleared first.
 */
package cn.aldenix.platform.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanySearchListAdapter$ViewTipHolder_ViewBinding implements Unbinder {
  private CompanySearchListAdapter.ViewTipHolder target;

  public CompanySearchListAdapter$ViewTipHolder_ViewBinding(CompanySearchListAdapter.ViewTipHolder target,
      View source) {
    this.target = target;

    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanySearchListAdapter.ViewTipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the field is what makes any later unbind fail fast.
    this.target = null;

    target.tvCreate = null;
  }
}
