/*
 * Loads one dynamic's detail and runs the actions on it: delete it, like it, and publish or delete
 * comments. Each method checks that a view is attached, sends through DynamicDetailModel with the
 * view's HTTP tag, and turns the callbacks into view calls. All of them except like show loading
 * in onStart and hide it in onFinish.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.DynamicComment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.DynamicDetailContract;
import cn.aldenix.platform.ui.model.DynamicDetailModel;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailContract.View> implements DynamicDetailContract.Presenter {
    private DynamicDetailContract.Model model = new DynamicDetailModel();

    /**
     * An empty entity list is reported as error code 0 with a fixed message. Otherwise the first
     * dynamic is shown together with the default company from UserUtil, which is read when the
     * response arrives, not when the request is sent.
     */
    @Override
    public void getDynamicDetail(Integer dynamicId) {
        if (!isViewAttached())
            return;

        model.getDynamicDetailInfo(mView.getHttpTag(), dynamicId, new HttpCallBack<ServiceEntities<CompanyDynamic>>() {
            @Override
            public void onSuccess(ServiceEntities<CompanyDynamic> entities) {
                if (entities.getEntities().size() == 0) {
                    mView.onError(0, "数据异常");
                    return;
                }

                Company userInfo = UserUtil.getInstance().getDefaultCompany();

                mView.initDetailInfo(userInfo, entities.getEntities().get(0));
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }


    @Override
    public void deleteDynamic(Integer dynamicId) {
        if (!isViewAttached())
            return;

        model.deleteDynamic(mView.getHttpTag(), dynamicId, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onDeleteDynamicSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    /**
     * No callback is passed, so the view gets no loading, result or error for a like.
     */
    @Override
    public void likeDynamic(Integer dynamicId) {
        if (!isViewAttached())
            return;

        model.likeDynamic(mView.getHttpTag(), dynamicId);
    }

    /**
     * An empty response still counts as success and passes null to onPublishCommentSuccess, so the
     * view must accept a null comment.
     */
    @Override
    public void publishComment(Integer dynamicId, String content) {
        if (!isViewAttached())
            return;

        model.publishDynamicComment(mView.getHttpTag(), dynamicId, content, new HttpCallBack<ServiceEntities<DynamicComment>>() {
            @Override
            public void onSuccess(ServiceEntities<DynamicComment> entities) {
                if (entities.getEntities().size() == 0) {
                    mView.onPublishCommentSuccess(null);
                    return;
                }
                mView.onPublishCommentSuccess(entities.getEntities().get(0));
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    /**
     * The token is never sent to the server. It is handed back unchanged in onDeleteCommentSuccess
     * so the view can match the reply to the item it asked to delete.
     */
    @Override
    public void deleteComment(Integer commentId, final int token) {
        if (!isViewAttached())
            return;

        model.deleteDynamicComment(mView.getHttpTag(), commentId, new HttpCallBack<ServiceEntities<Void>>() {

            @Override
            public void onSuccess(ServiceEntities<Void> entities) {
                mView.onDeleteCommentSuccess(token);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

        });
    }
}
