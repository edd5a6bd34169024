/*
 * Turns a click on a child view of a radar list item into the matching action, chosen by the
 * clicked view's id: a detail screen, web page, chat, dialog or task completion. radarClickEvent
 * is the single entry point. It reads the item's RadarBody and either acts directly or hands off
 * to private helpers for the message menu, the customer conversion dialogs and the
 * clipboard-plus-share step. Shielding a customer and the confirmed conversion to a customer are
 * not done here. They are passed to the RadarClickListener supplied by the host, which is held
 * together with the Activity for the object's life.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Dynamic;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.RadarAction;
import cn.aldenix.platform.bean.RadarBody;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.RadarTaskShareCommon;
import cn.aldenix.platform.bean.RadarTaskShareTypeEnum;
import cn.aldenix.platform.bean.TaskContentType;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.BusinessCardEvaluateManageActivity;
import cn.aldenix.platform.ui.BusinessCardShareActivity;
import cn.aldenix.platform.ui.ClueDetailActivity;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerEditClueActivity;
import cn.aldenix.platform.ui.FormDataActivity;
import cn.aldenix.platform.ui.FormPreviewActivity;
import cn.aldenix.platform.ui.MWebViewActivity;
import cn.aldenix.platform.ui.RadarMoreActivity;
import cn.aldenix.platform.utils.dky.DKYServiceUtil;
import cn.aldenix.platform.view.CustomDialog;
import cn.aldenix.platform.view.TaskContentTypeDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class RadarItemClickUtil {

    /**
     * Callbacks for the two actions the host screen carries out itself. shieldCustomer is called
     * straight from a click, while transferCustomer is called only after the user confirms the
     * conversion dialog.
     */
    public interface RadarClickListener {

        void transferCustomer(String avatar, String senderName, Integer employeeCustomerId);

        void shieldCustomer(Integer employeeCustomerId);

    }

    /**
     * Starts every screen and dialog opened from here, and serves as the Context for the
     * clipboard, string resources and sharing.
     */
    private Activity mContext;
    private RadarClickListener mRadarListener;

    public RadarItemClickUtil(Activity context, RadarClickListener radarListener) {
        mContext = context;
        mRadarListener = radarListener;
    }

    /**
     * adapter and position are used only by the fold case, to refresh that one row. Branches that
     * need the customer id or a resource id return silently when it is null.
     */
    public void radarClickEvent(BaseQuickAdapter adapter, View view, RadarItem item, int position) {
        RadarBody body = item.getBody();
        Integer customerId = body.getEmployeeCustomerId();
        switch (view.getId()) {
            case R.id.tv_shield:
                // The id is forwarded as the body holds it, null included.
                mRadarListener.shieldCustomer(customerId);
                break;
            case R.id.view_info:
                if (customerId == null) {
                    return;
                }
                // The intention flag decides the screen: an intended customer opens the customer
                // detail, and anything else opens the clue detail.
                if (body.isIntention()) {
                    CustomerDetailActivity.start(mContext, customerId);
                } else {
                    ClueDetailActivity.start(mContext, customerId);
                }
                break;
            case R.id.tv_order:
                ToolKitOpenUtil.openOrderDetail(mContext, body.getOrderId());
                break;
            case R.id.tv_detail:
                // The Integer task id is widened to Long, and a null id stays null.
                Long taskId = body.getTaskId() == null ? null : body.getTaskId().longValue();
                // Whether the message receiver created the task decides between the published-task
                // view and the ordinary task view.
                if (body.isMessageReceiverIsTaskCreator()) {
                    ToolKitOpenUtil.openTaskPublishedDetail(mContext, taskId);
                } else {
                    ToolKitOpenUtil.openTaskDetail(mContext, taskId);
                }
                break;
            case R.id.tv_system_detail:
                // Nothing opens when the notice id is null or empty; otherwise the id is formatted
                // into the notice page URL.
                if (!TextUtils.isEmpty(body.getNoticeId())) {
                    String url = String.format("https://static.vendor.example/myService/system_notice_detail/%1$s", body.getNoticeId());
                    MWebViewActivity.start(mContext, url);
                }
                break;
            case R.id.view_reading_content:
            case R.id.btn_reading_share:
                String readingId = body.getResourceId();
                if (readingId == null) {
                    return;
                }
                // The content card and its share button take one path. Only the READING_POSTER
                // action opens the poster detail, and any other action opens the article detail.
                if (RadarAction.getEnum(item.getAction()) == RadarAction.READING_POSTER)
                    ToolKitOpenUtil.openPosterDetail(mContext,readingId);
                else ToolKitOpenUtil.openArticleDetail(mContext, readingId);
                break;
            case R.id.tv_send_private:
                if (customerId == null) {
                    return;
                }
                IMClient.getInstance().openIMChatActivity(mContext, customerId);
                break;
            case R.id.tv_evaluate:
                BusinessCardEvaluateManageActivity.start(mContext);
                break;
            case R.id.tv_look_group:
                // The body's own id is used as the group id in the web page URL.
                String groupId = body.getId();
                if (groupId == null) {
                    return;
                }
                MWebViewActivity.start(mContext, String.format("https://static.vendor.example/groupBuying/group_buying_detail/%1$s", groupId));
                break;
            case R.id.tv_look_form:
                FormPreviewActivity.start(mContext, body.getFormId(),body.getFormName());
                break;
            case R.id.tv_look_data:
                FormDataActivity.start(mContext, body.getFormDataId());
                break;
            case R.id.tv_look_receipt:
                ToolKitOpenUtil.openTool(mContext, new AppTool(14));
                break;
            case R.id.view_send_msg:
                clickSendMessage(item);
                break;
            case R.id.btn_finish_task:
                // 通知事务的完成
                RadarTaskShareCommon shareCommon = body.getShare();
                // Without share data no payload can be built, so only the content-type dialog is
                // shown.
                if (shareCommon == null) {
                    TaskContentTypeDialog dialog = new TaskContentTypeDialog(mContext);
                    dialog.show();
                    return;
                }
                // The share type's sharing_type string is parsed as an int and mapped to a
                // TaskContentType. An unknown value maps to null and stops here, and a non-numeric
                // one makes parseInt throw NumberFormatException.
                TaskContentType contentType = TaskContentType.getEnum(Integer.parseInt(shareCommon.getType().getSharing_type()));
                if (contentType == null) {
                    return;
                }
                // resultStr is the payload handed to completeTaskByType, and its form depends on
                // the share type. MATERIAL gives a serialized Dynamic, ACTIVITYFORM gives a JSON
                // object, and any other type gives the bare resource id.
                String resultStr = "";
                if (RadarTaskShareTypeEnum.MATERIAL == shareCommon.getType()) {
                    Dynamic dynamic = new Dynamic();
                    // The resource id must be numeric on this path, since parseInt throws on
                    // anything else.
                    dynamic.setId(Integer.parseInt(shareCommon.getResourceId()));
                    dynamic.setIntro(shareCommon.getMaterialTitle());
                    dynamic.setType(shareCommon.getMaterialType());
                    if (shareCommon.getMediaUrls() != null && shareCommon.getMediaUrls().size() > 0) {
                        // Material type 3 keeps only the first media URL as the video. Any other
                        // type turns every URL into an Image, so two URLs give a two-element image
                        // list.
                        if (3 == shareCommon.getMaterialType().intValue()){
                            // video/
                            dynamic.setVideo(shareCommon.getMediaUrls().get(0));
                        } else {
                            // image/
                            List<Image> dimages = new ArrayList<>();
                            for (String imageUrl : shareCommon.getMediaUrls()) {
                                dimages.add(new Image(imageUrl));
                            }
                            dynamic.setDynamicImage(dimages);
                        }
                    }

                    resultStr = JSON.toJSONString(dynamic);
                } else if (RadarTaskShareTypeEnum.ACTIVITYFORM == shareCommon.getType()) {
                    JSONObject jsonObject = new JSONObject();
                    // The object always carries id and name, and carries url only when a first
                    // media URL exists. With no media, for example, it serializes as
                    // {"id":"7","name":"Form"}.
                    jsonObject.put("id",shareCommon.getResourceId());
                    jsonObject.put("name",shareCommon.getActivityformTitle());
                    if (shareCommon.getMediaUrls() != null && shareCommon.getMediaUrls().size() > 0) {
                        jsonObject.put("url",shareCommon.getMediaUrls().get(0));
                    }
                    resultStr = jsonObject.toJSONString();
                } else {
                    resultStr = shareCommon.getResourceId();
                }
                TaskTypeCompleteUtil.completeTaskByType(mContext, contentType, resultStr);
                break;
            case R.id.tv_call:
                // Dialing happens only when an open phone number is present.
                if (body.getOpenPhone() != null) {
                    ViewTools.callPhone(mContext, body.getOpenPhone());
                }
                break;
            case R.id.btn_add_customer:
                String phone = body.getPhone();
                String senderName = body.getSenderName();
                String senderAvatar = body.getSenderAvatar();
                // The phone number decides which dialog transferCustomer shows, but it is not
                // passed on to the listener.
                transferCustomer(senderAvatar, senderName, phone, customerId);
                break;
            case R.id.tv_customer_detail:
                if (customerId != null) {
                    CustomerDetailActivity.start(mContext, customerId);
                }
                break;
            case R.id.view_look_more:
                RadarMoreActivity.start(mContext, item.getGroupId(), body.getSenderName());
                break;
            case R.id.view_up:
            case R.id.view_up1:
                // Marking the item folded and rebinding just its position makes the adapter redraw
                // that row collapsed.
                item.setFold(true);
                adapter.notifyItemChanged(position);
                break;
            case R.id.view_thumb_up:
                // A task already thumbed up is ignored, so repeated taps send a single request.
                if (body.isTaskIsThumbUp()) return;
                ApiService.taskThumbUp(mContext, body.getTaskId(), body.getEmployeeIdOfBeingClick());
                // The flag is set right after the request is sent, without waiting for its result.
                body.setTaskIsThumbUp(true);
                // The icon is searched within the clicked view, so it changes only when
                // img_thumb_up lies in that view's subtree.
                ImageView view1 = view.findViewById(R.id.img_thumb_up);
                if (view1 != null) view1.setImageResource(R.drawable.ic_thumb_up_selected);
                break;
        }
    }

    /**
     * With no WeChat name, the customer chat opens directly when an id exists; otherwise a menu
     * lets the user pick a channel.
     */
    private void clickSendMessage(RadarItem item) {
        RadarBody body = item.getBody();

        String wechatName = body.getWechatName();

        if (TextUtils.isEmpty(wechatName)) {
            if (body.getEmployeeCustomerId() == null) {
                return;
            }
            IMClient.getInstance().openIMChatActivity(mContext, body.getEmployeeCustomerId());
        } else {
            String phone = body.getPhone();
            // The menu always has the WeChat and private-message entries and adds the SMS entry
            // only when a phone number exists. All entries use Menu.FIRST as their id.
            List<CustomDialog.MenuItem> data = new ArrayList<>();
            data.add(new CustomDialog.MenuItem(Menu.FIRST, "发微信(已复制该用户昵称)", v -> {
                sendToWechat(body.getWechatName());
            }));
            data.add(new CustomDialog.MenuItem(Menu.FIRST, "发私信", v -> {
                // The id is checked only when the entry is tapped, so the entry still appears when
                // the id is null but then does nothing.
                if (body.getEmployeeCustomerId() == null) {
                    return;
                }
                IMClient.getInstance().openIMChatActivity(mContext, body.getEmployeeCustomerId());
            }));
            if (!TextUtils.isEmpty(phone))
                data.add(new CustomDialog.MenuItem(Menu.FIRST, "发短信", v -> {
                    UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
                    Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
                    String wechat = userInfo.getWechat();

                    // Both SMS templates take the default company's short name and mp name. The
                    // second template also takes the user's own WeChat id and is used only when
                    // that id is set.
                    String content = TextUtils.isEmpty(wechat) ?
                            mContext.getResources().getString(R.string.customer_sms_sample1, defaultCompany.getShortName(), defaultCompany.getMpName()) :
                            mContext.getResources().getString(R.string.customer_sms_sample, defaultCompany.getShortName(), defaultCompany.getMpName(), wechat);

                    ViewTools.sendSms(mContext, phone, content);
                }));
            new CustomDialog(mContext, data).show();
        }
    }

    /**
     * Conversion runs in three stages. DKYServiceUtil gets the first chance and ends the flow when
     * it returns true. A clue without a phone number gets a dialog offering to record one or to
     * swap contact details. Otherwise the user confirms the named sender and the listener performs
     * the conversion.
     */
    private void transferCustomer(String senderAvatar, String senderName, String phone, Integer employeeCustomerId) {

        if (DKYServiceUtil.getInstance().dkyTransformCustomer(mContext, employeeCustomerId)) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            new MaterialDialog.Builder(mContext)
                    .content("该线索未获得手机号，不可置为客户。你可通过以下方式获取手机号")
                    .positiveText("备注手机号")
                    .negativeText("交换联系方式")
                    .positiveColorRes(R.color.main_blue)
                    .negativeColorRes(R.color.main_blue)
                    .onPositive((dialog, which) -> {
                        CustomerEditClueActivity.start(mContext, employeeCustomerId, true);
                    })
                    .onNegative((dialog, which) -> BusinessCardShareActivity.start(mContext))
                    .show();
        } else {
            new MaterialDialog.Builder(mContext)
                    .content("确认把\"" + senderName + "\"置为你的意向客户？")
                    .positiveColorRes(R.color.main_blue)
                    .negativeColorRes(R.color.gray_99)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> mRadarListener.transferCustomer(senderAvatar, senderName, employeeCustomerId))
                    .show();
        }
    }

    /**
     * 微信号信息
     *
     * @param wechatName 微信昵称
     */
    private void sendToWechat(String wechatName) {
        // The name is copied as plain text with a null label before the share starts, so it is
        // already on the clipboard when the share screen opens.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, wechatName);
        clipboard.setPrimaryClip(clip);

        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        // Shares a fixed greeting text to the WEIXIN platform, and ShareUtil.MyUMShareListener
        // receives the share result.
        new ShareAction(mContext).setPlatform(media).withText("你好")
                .setCallback(new ShareUtil.MyUMShareListener(mContext)).share();
    }
}
