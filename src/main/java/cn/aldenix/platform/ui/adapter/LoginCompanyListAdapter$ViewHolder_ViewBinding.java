/*
 * Binds the company name TextView of a LoginCompanyListAdapter.ViewHolder for ButterKnife, and
 * clears that field again in unbind.
 */
package cn.aldenix.platform.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class LoginCompanyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoginCompanyListAdapter.ViewHolder target;

  public LoginCompanyListAdapter$ViewHolder_ViewBinding(LoginCompanyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCompanyListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
