/*
 * Wires the search-result holder's five view fields to their views in the inflated row, and clears
 * them on unbind. The constructor runs from ButterKnife.bind in the holder's constructor, and
 * findRequiredViewAsType throws if an id is missing or its view is not of the expected type.
 */
package cn.aldenix.platform.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;

public class CompanySearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CompanySearchListAdapter.ViewHolder target;

  public CompanySearchListAdapter$ViewHolder_ViewBinding(CompanySearchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProve = Utils.findRequiredViewAsType(source, R.id.tv_prove, "field 'tvProve'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
  }

  @Override
  public void unbind() {
    CompanySearchListAdapter.ViewHolder target = this.target;
    // unbind may run once only; a second call throws because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvProve = null;
    target.btnApply = null;
  }
}
