/*
 * Declares the interfaces for one dynamic post's detail screen: loading it, publishing and
 * deleting comments, liking the post and deleting it. Every model method except likeDynamic
 * reports through an HttpCallBack, and each success has its own view callback.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.DynamicComment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface DynamicDetailContract {

    interface View extends BaseView{

        void initDetailInfo(Company company, CompanyDynamic dynamic);

        void onPublishCommentSuccess(DynamicComment dynamicComment);

        void onDeleteCommentSuccess(int token);

        void onDeleteDynamicSuccess();
    }

    interface Model{

        /**
         * Ids throughout this contract are boxed Integer, so null can be passed, while the comment
         * token stays a primitive int.
         */
        void getDynamicDetailInfo(Context context, Integer id, HttpCallBack<ServiceEntities<CompanyDynamic>> callBack);

        /**
         * The published comment comes back as a DynamicComment, the same type
         * View.onPublishCommentSuccess takes.
         */
        void publishDynamicComment(Context context, Integer dynamicId, String content, HttpCallBack<ServiceEntities<DynamicComment>> callBack);

        void deleteDynamicComment(Context context, Integer commentId, HttpCallBack<ServiceEntities<Void>> callBack);

        /**
         * The only model method without a callback, so a like yields no success or failure report,
         * and the view has no like callback.
         */
        void likeDynamic(Context context, Integer dynamicId);

        /**
         * Success ends in View.onDeleteDynamicSuccess, which takes no argument.
         */
        void deleteDynamic(Context context, Integer dynamicId, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface Presenter{

        void getDynamicDetail(Integer id);

        void publishComment(Integer dynamicId, String content);

        /**
         * Takes both the comment id and the view's token for it. View.onDeleteCommentSuccess
         * receives only the token.
         */
        void deleteComment(Integer commentId, int token);

        void likeDynamic(Integer dynamicId);

        void deleteDynamic(Integer dynamicId);
    }
}
