/*
 * Holds a share action, a company, the user's basic info and an Integer, all supplied when the
 * share dialog is set up. On a share click it passes them, with the clicked position and view, to
 * a method on FormPreviewActivity.
 */
package cn.aldenix.platform.ui;

import android.view.View;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.view.ShareDialog;

import com.umeng.socialize.ShareAction;

public final class _$$Lambda$FormPreviewActivity$c5L_a5r4eLvOaGfWfpIPtp3Ipso implements ShareDialog.ShareClickListener {
   public final FormPreviewActivity activity;
   public final ShareAction action;
   public final Company company;
   public final UserBasicInfo info;
   public final Integer value;

   public _$$Lambda$FormPreviewActivity$c5L_a5r4eLvOaGfWfpIPtp3Ipso(FormPreviewActivity activity, ShareAction action, Company company, UserBasicInfo info, Integer value) {
      this.activity = activity;
      this.action = action;
      this.company = company;
      this.info = info;
      this.value = value;
   }

   /**
    * position and view come from ShareDialog, and the other arguments are the values stored at
    * construction.
    */
   @Override
   public final void onShareClick(int position, View view) {
      this.activity._lambda$initView$0$FormPreviewActivity(this.action, this.company, this.info, this.value, position, view);
   }
}
