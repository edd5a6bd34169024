/*
 * Contract for the card style screen: the presenter uploads a cropped image for a given type and
 * saves a CardStyleBody. The view gets upload progress, the uploaded image's server address
 * together with its local path, and a notice when the style is saved.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.CardStyleBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardStyleContract {
    /**
     * uploadImage has no Context and its callback carries a plain String rather than a
     * ServiceEntities wrapper, unlike updateCardStyle.
     */
    interface Model {
        /**
         * 进行图片上传
         *
         * @param imgFilePath 裁剪后的文件路径
         */
        void uploadImage(String imgFilePath, HttpCallBack<String> callBack);

        /**
         * 名片样式保存
         *
         * @param body     名片样式保存的Body实体
         * @param callBack 请求成功之后回调
         */
        void updateCardStyle(Context context, CardStyleBody body, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {
        void showProgress();

        void hideProgress();

        /**
         * 图片上传成功结果回调
         *
         * @param imgUrl      图片在服务器上的地址
         * @param picFilePath 裁剪后的图片
         */
        void onUploadSuccess(int type, String imgUrl, String picFilePath);

        /**
         * 更新图片上传进度
         *
         * @param progress 上传进度
         */
        void onUploadProgress(int progress);

        /**
         * 名片样式保存成功
         */
        void onSuccess();
    }

    interface Presenter {

        /**
         * type is not passed to the model; it returns to the view through onUploadSuccess so the
         * caller can tell which image the result belongs to.
         */
        void uploadImage(int type, String imgFilePath);

        void updateCardStyle(CardStyleBody mCardStyleBody);
    }

}
