/*
 * Drives two separate requests on a profile form: submitting an avatar URL with a nickname, and
 * uploading an avatar file. Submit checks the nickname locally first and only then calls the
 * model, passing the nickname back to the view on success. Upload forwards progress as it goes and
 * reports the local path together with the string the upload returns. Submit is framed by
 * showLoading and hideLoading, and upload by showProgress and hideProgress.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.FillInUserInfoContract;
import cn.aldenix.platform.ui.model.FillInUserInfoModel;

public class FillInUserInfoPresenter extends BasePresenter<FillInUserInfoContract.View> implements FillInUserInfoContract.Presenter {


    private FillInUserInfoContract.Model model;

    public FillInUserInfoPresenter() {
        model = new FillInUserInfoModel();
    }

    @Override
    public void submitUserInfo(String avatarUrl, final String nickName) {
        if (!isViewAttached()) return;

        // TextUtils.isEmpty treats null and "" alike, so either one stops here with code 0 and no
        // request. The avatar URL is not checked.
        if (TextUtils.isEmpty(nickName)) {
            mView.onError(0, "请输入姓名");
            return;
        }

        model.submitUserInfo(mView.getHttpTag(), avatarUrl, nickName, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                mView.onSubmitSuccess(nickName);
            }

            @Override
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

    @Override
    public void uploadAvatar(final String path) {
        if (!isViewAttached()) return;

        model.uploadAvatar(path, new HttpCallBack<String>() {

            @Override
            public void uploadProgress(int progress) {
                // Progress values are passed on unchanged, as the callback reports them.
                mView.onUploadProgress(progress);
            }

            @Override
            public void onStart() {
                mView.showProgress();
            }

            @Override
            public void onFinish() {
                mView.hideProgress();
            }

            @Override
            public void onSuccess(String data) {
                // The view receives the local path alongside the string the upload returned.
                mView.onUploadAvatarSuccess(path, data);
            }
        });
    }
}
