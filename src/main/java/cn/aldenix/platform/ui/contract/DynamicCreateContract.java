/*
 * Declares the interfaces for composing a dynamic post: loading its column list and config,
 * uploading images, and submitting either with an image list or with a video. Upload and
 * compression progress each reach the view as a show, progress and hide sequence. No model method
 * uploads images, so Presenter.uploadImage implementations do that work outside the model; only
 * the final submit goes through Model.submitDynamic.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.DynamicColumn;
import cn.aldenix.platform.bean.DynamicConfig;
import cn.aldenix.platform.bean.Image;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.DynamicBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface DynamicCreateContract {

    interface Model{

        /**
         * Delivers a ServiceEntities of DynamicColumn, whereas View.initDynamicColumn takes a List
         * of DynamicColumn.
         */
        void getDynamicColumn(Context context, HttpCallBack<ServiceEntities<DynamicColumn>> callBack);

        void getDynamicConfig(Context context, HttpCallBack<ServiceEntities<DynamicConfig>> callBack);

        void submitDynamic(Context context, DynamicBody dynamicBody, HttpCallBack<ServiceEntities<Void>> callBack);

    }

    interface Presenter{

        void getDynamicColumn();

        void getDynamicConfig();

        /**
         * Overloaded: this form takes a whole list, the next a single Image.
         */
        void uploadImage(List<Image> images);

        void uploadImage(Image image);

        void submitDynamic(Integer companyId, String title, List<Image> images, String content);

        /**
         * Takes no media argument, so the video to submit must come from state the presenter
         * already holds.
         */
        void submitDynamicWithVideo(Integer companyId, String title, String content);

        /**
         * Has no model counterpart.
         */
        void compressDestory();

    }

    interface View extends BaseView{

        void initDynamicColumn(List<DynamicColumn> dynamicColumnList);

        void initDynamicConfig(DynamicConfig dynamicConfig);

        void notifyImageList();

        void onSubmitSuccess();

        void onUploadProgressShow();

        void onUploadProgress(int progress);

        void onUploadProgressHide();

        void onCompressProgressShow();

        void onCompressProgress(int progress);

        void onCompressProgressHide();

    }
}
