/*
 * Opens share dialogs for a form or a dynamic post. Tapping a target sends the share and then
 * reports it to the server through ApiService with a null callback, so the report's outcome is not
 * observed. Form shares build the web link here, while dynamic shares delegate to
 * DynamicShareUtil.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Dynamic;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.view.DynamicShareDialog;
import cn.aldenix.platform.view.ShareDialog;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Locale;

public class BusinessShareUtil {

    public static void formShare(final Activity mActivity, final String formId, final String formTitle, final String coverUrl) {
        UserBasicInfo currentUser = UserUtil.getInstance().getUserInfo();
        Company mainCompany = UserUtil.getInstance().getDefaultCompany();
        // The second argument is true only when the current user's getWechatUrl() is non-empty.
        ShareDialog dialog = new ShareDialog(mActivity, !TextUtils.isEmpty(currentUser.getWechatUrl()));
        dialog.setShareClickListener((shareType, view) -> {
            // shareType 0 selects WEIXIN and any other value selects WEIXIN_CIRCLE; the raw value
            // is also reported as type below.
            ShareAction shareAction = new ShareAction(mActivity).setPlatform(shareType == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
            // The placeholders take the form id as a string and the user and company ids through
            // %d, which throws IllegalFormatConversionException unless those ids are integral.
            UMWeb web = new UMWeb(String.format(Locale.CHINA, "https://static.platform.example/touming_wx2/form/%1$s?relationPrefix=4&relationId=04&id=%2$d&cid=%3$d&businessId=505", formId, currentUser.getId(), mainCompany.getId()));
            web.setTitle(formTitle);
            UMImage img;
            // Without a cover URL, the thumbnail falls back to a bundled drawable.
            if (TextUtils.isEmpty(coverUrl)) {
                img = new UMImage(mActivity, R.drawable.img_form_head);
            } else {
                img = new UMImage(mActivity, coverUrl);
            }
            web.setThumb(img);
            web.setDescription("在此诚挚邀请您参与我们的活动，感谢您的支持，谢谢！");
            shareAction.withMedia(web);
            shareAction.setCallback(new ShareUtil.MyUMShareListener(mActivity)).share();
            // The statistic is sent right after share() is called, not from the share listener.
            JSONObject obj = new JSONObject();
            obj.put("company_id", mainCompany.getId());
            obj.put("form_id", formId);
            obj.put("employee_id", currentUser.getId());
            obj.put("type", shareType);
            ApiService.shareForm(mActivity, obj.toJSONString(), null);
        });
        dialog.show();
    }

    /**
     * 分享动态
     */
    public static void dynamicShare(final Activity mActivity, Dynamic dynamic) {
        DynamicShareDialog dialog = new DynamicShareDialog(mActivity);
        dialog.setShareClickListener((shareType, view, savePicUrl) -> {
            // A null dynamic makes every tap do nothing, although the dialog still opens.
            if (dynamic == null) {
                return;
            }
            DynamicShareUtil.dynamicShare(mActivity, shareType, dynamic, savePicUrl);
            dynamicShareStatistic(mActivity, dynamic);
        });
        dialog.show();
    }

    private static void dynamicShareStatistic(Activity mActivity, Dynamic dynamic) {
        Company mainCompany = UserUtil.getInstance().getDefaultCompany();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dynamicId", dynamic.getId());
        jsonObject.put("companyId", mainCompany.getId());
        ApiService.shareDynamic(mActivity, jsonObject.toJSONString(), null);
    }
}
