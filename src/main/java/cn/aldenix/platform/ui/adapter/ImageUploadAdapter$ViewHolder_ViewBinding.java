/*
 * Binds the views of an ImageUploadAdapter.ViewHolder for ButterKnife: the constructor looks up
 * six views by id in the row and stores them in the holder's fields, and unbind clears those
 * fields again.
 */
package cn.aldenix.platform.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.view.DonutProgress;

public class ImageUploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageUploadAdapter.ViewHolder target;

  public ImageUploadAdapter$ViewHolder_ViewBinding(ImageUploadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the row, naming the quoted field in
    // the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image'", ImageView.class);
    target.vAdd = Utils.findRequiredView(source, R.id.view_add, "field 'vAdd'");
    target.vDelete = Utils.findRequiredView(source, R.id.img_delete, "field 'vDelete'");
    target.vUpload = Utils.findRequiredView(source, R.id.view_upload, "field 'vUpload'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'progress'", DonutProgress.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageUploadAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.vAdd = null;
    target.vDelete = null;
    target.vUpload = null;
    target.progress = null;
    target.tvTip = null;
  }
}
