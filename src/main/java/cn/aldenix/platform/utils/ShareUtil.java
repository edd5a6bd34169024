/*
 * Wraps the Umeng social SDK to share WeChat mini-program cards, Base64 images and web links. Each
 * is built as a media object and handed to a ShareAction aimed at either WEIXIN or WEIXIN_CIRCLE.
 * Platform keys are registered through the static init methods. The singleton carries no state,
 * and onActivityResult passes activity results on to UMShareAPI. MyUMShareListener turns error and
 * cancel callbacks into toasts on the activity it was built with.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    @Deprecated
    public static void init(Context context, String key, String secret) {
        UMConfigure.init(context, key, secret, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void initWeixinShare(String appId, String appSecret) {
        // Stores the WeChat credentials in the SDK's global PlatformConfig, independent of any
        // ShareUtil instance.
        PlatformConfig.setWeixin(appId, appSecret);
    }

    private ShareUtil() {
    }

    private static ShareUtil instance;

    /**
     * Lazily creates the single instance on first call. The instance has no fields, so the share
     * methods behave the same whichever instance is used.
     */
    public static ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * 小程序分享
     *
     * @param action        1分享给朋友 0分享给朋友圈（小程序叫分享到聊天）
     * @param tilte
     * @param description
     * @param path
     * @param shareUserName
     */
    public void shareMin(Activity activity, int action, String tilte, String description, String path, String shareUserName) {
        // The URL given to UMMin is fixed. What the card shows comes from the title, description,
        // path and user name set below.
        UMMin umMin = new UMMin("https://static.sharehost.example");
        //分享标题
        umMin.setTitle(tilte);
        //分享描述
        umMin.setDescription(description);
        //分享路径
        umMin.setPath(path);
        //原始id
        umMin.setUserName(shareUserName);

        // Here action 1 selects WEIXIN and any other value selects WEIXIN_CIRCLE. In the two
        // methods below, 0 selects WEIXIN instead. For example, action 0 sends a card to
        // WEIXIN_CIRCLE here but sends an image to WEIXIN in shareImageToWechat. The listener is
        // created internally, so the caller gets no result callback.
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(action == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new MyUMShareListener(activity)).share();
    }


    /**
     * base64串
     * <p>
     * "data:image/jpeg;base64,/9j/4AA。。。。。。。。。。。。。。。。。。=="
     *
     * @param activity
     * @param action   0分享给朋友 1分享给朋友圈
     * @param content
     */
    public void shareImageToWechat(Activity activity, int action, String content, MyUMShareListener listener) {
        // Expects a data URL. Only the text after the first comma is Base64-decoded, and a string
        // with no comma throws ArrayIndexOutOfBoundsException. The decoded bytes go to UMImage
        // without any check that they form an image.
        String url = content.split(",")[1];
            /*解码*/
        byte[] bytes = Base64.decode(url, Base64.DEFAULT);
        UMImage image = new UMImage(activity, bytes);

        new ShareAction(activity).setPlatform(action == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image).setCallback(listener).share();
    }

    /**
     * 分享图文
     *
     * @param activity
     * @param action      0分享给朋友 其他分享给朋友圈
     * @param title
     * @param description
     * @param url
     * @param thumbnail
     */
    public void shareWebToWechat(Activity activity, int action, String title, String description
            , String url, final String thumbnail, MyUMShareListener listener) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        // A null thumbnail leaves the web card without a thumb. Any non-null string is handed to
        // UMImage as it is.
        if (thumbnail != null) {
            umWeb.setThumb(new UMImage(activity, thumbnail));
        }
        umWeb.setDescription(description);

        new ShareAction(activity).setPlatform(action == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umWeb).setCallback(listener).share();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards the request code, result code and intent unchanged to the UMShareAPI tied to
        // this activity.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the activity used as the toast context. onStart and onResult do nothing, so a
     * successful share shows no message.
     */
    public static class MyUMShareListener implements UMShareListener {

        private Activity activity;

        public MyUMShareListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A null throwable, or a message that is empty or lacks "2008", falls back to the
            // generic failure toast.
            if (throwable != null) {
                String errorMsg = throwable.getMessage();
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("2008")) {
                    String content;
                    // Platforms are compared by their keyword rather than by enum identity. QQ,
                    // QZONE and WEIXIN each get their own text, and every other platform,
                    // including WEIXIN_CIRCLE, gets the last text. For example, an error on
                    // WEIXIN_CIRCLE whose message contains "2008" shows the last text.
                    if (SHARE_MEDIA.QQ.toSnsPlatform().mKeyword
                            .equals(share_media.toSnsPlatform().mKeyword)) {
                        content = "您还未安装QQ，无法分享到QQ";

                    } else if (SHARE_MEDIA.QZONE.toSnsPlatform().mKeyword
                            .equals(share_media.toSnsPlatform().mKeyword)) {
                        content = "您还未安装QQ，无法分享到QQ空间";

                    } else if (SHARE_MEDIA.WEIXIN.toSnsPlatform().mKeyword
                            .equals(share_media.toSnsPlatform().mKeyword)) {
                        content = "您还未安装微信，无法分享到微信";

                    } else {
                        content = "您还未安装微信，无法分享到微信朋友圈。";
                    }
                    ToastUtil.getInstance().show(activity, content);
                } else {
                    ToastUtil.getInstance().show(activity, "分享失败");
                }
            } else {
                ToastUtil.getInstance().show(activity, "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancel shows the same fixed toast for every platform.
            ToastUtil.getInstance().show(activity, "您取消了分享");
        }
    }


}
