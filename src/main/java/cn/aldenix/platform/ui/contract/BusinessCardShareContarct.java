/*
 * Contract for sharing the business card. The presenter records a share, fetches the MpConfig and
 * MpQrCodeInfo, and builds a poster bitmap using an Activity; the view receives both fetched
 * objects together and then the finished poster with the platform it was made for.
 */
package cn.aldenix.platform.ui.contract;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.aldenix.platform.bean.MpConfig;
import cn.aldenix.platform.bean.MpQrCodeInfo;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardShareContarct {
    interface Model {
        /**
         * Takes no callback, so its outcome never reaches the caller.
         */
        void shareStatistics(Context context);
        void getMpAppid(Context context, HttpCallBack<ServiceEntities<MpConfig>> callBack);
        void getMpQrCode(Context context,HttpCallBack<ServiceEntities<MpQrCodeInfo>> callBack);
    }

    interface View extends BaseView {
        /**
         * Receives both objects in one call, so both model requests have to complete before it is
         * invoked.
         */
        void onMpQrCodeInfoSuccess(MpQrCodeInfo qrCodeInfo,MpConfig mpConfig);
        void onCreatePosterSuccess(Bitmap bitmap, int platform);
    }

    interface Presenter {
        void shareStatistics();
        void getMpInfo();
        /**
         * 生成名片分享的海报图片
         */
        void createPoster(final Activity activity, final int from, String nickName);
    }
}
