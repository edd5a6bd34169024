/*
 * Shares a Dynamic to WeChat: mType 0 targets a chat and any other value targets the moments feed.
 * A type-3 item is shared directly as a video titled with the current user's name. Any other item
 * needs at least one image. saveMergeImage fills an ImageCompositeBean from the item, the user,
 * the default company and the token, and ImageCompositeUtil composites it. Meanwhile a progress
 * dialog follows the listener's onStart, onProgress and onFinish calls. A single image is shared
 * as the composited bitmap; with several images, the intro is copied and WeChat is opened instead.
 */
package cn.aldenix.platform.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.Dynamic;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.TokenBean;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.utils.img.ImageCompositeBean;
import cn.aldenix.platform.utils.img.ImageCompositeListener;
import cn.aldenix.platform.utils.img.ImageCompositeUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import java.util.List;

public class DynamicShareUtil {

    public static void dynamicShare(Activity mActivity, int mType, Dynamic item, boolean hasCardCode) {
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        ShareAction mShareAction = new ShareAction(mActivity)
                .setPlatform(mType == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
        if (item.getType() == 3) {
            UMVideo video = new UMVideo(item.getVideo());
            video.setTitle("来自" + userInfo.getName() + "的分享");//视频的标题
            video.setDescription(item.getIntro());//视频的描述
            mShareAction.withMedia(video);
            mShareAction.setCallback(new ShareUtil.MyUMShareListener(mActivity)).share();
        } else {
            List<Image> dynamicImage = item.getDynamicImage();
            // An image item without images returns with no dialog or message.
            if (dynamicImage == null || dynamicImage.size() == 0) {
                return;
            }
            // Progress dialog with a determinate bar out of 100. It cannot be cancelled by the
            // user, so only onFinish closes it.
            MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                    .progress(false, 100, true)
                    .cancelable(false)
                    .build();
            saveMergeImage(mActivity, hasCardCode, userInfo, item, new ImageCompositeListener() {

                @Override
                public void onStart() {
                    materialDialog.show();
                }

                @Override
                public void onFinish() {
                    // The isShowing check keeps dismiss from running when onStart never showed the
                    // dialog.
                    if (materialDialog.isShowing()) {
                        materialDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(ImageCompositeBean result) {
                    // The image count picks the path. With one image, the first composited main
                    // image goes through ShareAction, and its bitmap also serves as its own
                    // thumbnail.
                    if (dynamicImage.size() == 1) {
                        Bitmap mBitmap = result.getMainImages().get(0).getBitmap();
                        UMImage image = new UMImage(mActivity, mBitmap);
                        image.setThumb(new UMImage(mActivity, mBitmap));
                        mShareAction.withMedia(image);
                        mShareAction.setCallback(new ShareUtil.MyUMShareListener(mActivity)).share();
                    } else {
                        // With several images nothing goes through ShareAction. The intro, if
                        // present, is copied to the clipboard, a toast reports the image count,
                        // and WeChat is opened after a 1000 ms delay.
                        if (!TextUtils.isEmpty(item.getIntro())) {
                            ViewTools.saveToPasteboard(mActivity, item.getIntro());
                        }
                        ToastUtil.getInstance().showCenter(mActivity, "文字已复制\n图片已保存" + (dynamicImage.size()) + "张到相册\n分享时刻粘贴");
                        // new Handler() binds to the calling thread's Looper, so this callback has
                        // to run on a thread that has one.
                        new Handler().postDelayed(() -> ViewTools.startWx(mActivity), 1000);
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    ToastUtil.getInstance().show(mActivity, errorInfo);
                }

                @Override
                public void onProgress(String text, int progress) {
                    materialDialog.setContent(text);
                    materialDialog.setProgress(progress);
                }
            });

        }
    }

    /**
     * The QR code data combines the access token, the default company id, the user id and the
     * dynamic id, so a default company and a token must exist when this runs.
     */
    private static void saveMergeImage(Activity context, boolean hasCardCode, UserBasicInfo userInfo, Dynamic dynamic, ImageCompositeListener listener) {
        Company defaultCompany = UserUtil.getInstance().getDefaultCompany();
        ImageCompositeBean bean = new ImageCompositeBean();
        TokenBean token = UserUtil.getInstance().getToken();
        bean.setMainImages(dynamic.getDynamicImage());
        bean.setName(userInfo.getName());
        bean.setAvatar(userInfo.getAvatar());
        bean.setQrcode(token.getAccess_token(), defaultCompany.getId(), userInfo.getId(), dynamic.getId());
        bean.setCompanyShortName(defaultCompany.getShortName());
        bean.setPosition(userInfo.getPosition());
        bean.setHasCardCode(hasCardCode);
        ImageCompositeUtil.getInstance().composite(context, bean, listener);

    }
}
