/*
 * Contract for WeChat settings on the card: the presenter uploads a QR code image, reporting
 * start, progress, success and finish to the view, and submits the shown text, QR code URL and
 * display flag through one model request.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardWechatSetContract {
    interface Model {
        void wechatSetting(Context context, String showWechatOrPhone, String qrCodeUrl, boolean dispalyQrCode, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {

        void onUploadStart();

        void onUploadProgress(int progress);

        void onUploadSuccess(String qrCodeUrl, String picFilePath);

        void onUploadFinish();

        void onSuccess();

        void initData(UserInfo user);
    }

    interface Presenter {
        /**
         * 上传图片
         *
         * @param imgFilePath 待上传图片的本地文件完整路径
         */
        void uploadImage(String imgFilePath);

        /**
         * Arguments keep the order of the model's wechatSetting: shown text, QR code, display
         * flag.
         */
        void submitWechatSetting(String wechatCode, String QrCode, boolean showQrCode);

        void initData();

    }

}
