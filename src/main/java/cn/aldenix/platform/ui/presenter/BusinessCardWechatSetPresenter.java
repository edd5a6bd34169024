/*
 * Saves the user's WeChat contact settings and uploads a related image. submitWechatSetting sends
 * the account, image URL and visibility flag through the model, and only on success writes the
 * same three values into the stored user info, which initData later reads back for the view.
 * uploadImage passes a local path to the upload utility, forwards progress, and hands the view the
 * returned URL along with the original path. Each entry point returns early when no view is
 * attached.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardWechatSetContract;
import cn.aldenix.platform.ui.model.BusinessCardWechatSetModel;
import cn.aldenix.platform.utils.FileUpLoadUtil;

public class BusinessCardWechatSetPresenter extends
        BasePresenter<BusinessCardWechatSetContract.View> implements
        BusinessCardWechatSetContract.Presenter {

    private BusinessCardWechatSetContract.Model model;

    public BusinessCardWechatSetPresenter(){
        model = new BusinessCardWechatSetModel();
    }

    @Override
    public void submitWechatSetting(final String wechat,final String wechatUrl,final boolean show) {
        if (!isViewAttached()) {
            return;
        }
        model.wechatSetting(mView.getHttpTag(),wechat,wechatUrl,show, new HttpCallBack<ServiceEntities<Void>>() {

            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // The user info is read when the response arrives, not when the request is made.
                UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
                userInfo.setWechat(wechat);
                userInfo.setWechatUrl(wechatUrl);
                userInfo.setShowExchangeCardWechat(show);
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.onSuccess();
            }

            @Override
            public void onError(int status, String msg) {
                mView.onError(status, msg);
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
    public void uploadImage(final String paths) {
        if (!isViewAttached()) {
            return;
        }
        // onUploadStart is paired with onUploadFinish, which fires on every result, whether it
        // succeeds or fails.
        mView.onUploadStart();
        FileUpLoadUtil.getInstance().upyunUploadFile(paths, new FileUpLoadUtil.FileUpLoadListener() {

            @Override
            public void onResult(int code,String url,String msg) {
                mView.onUploadFinish();
                // Only code 200 counts as success; any other code is passed to the view as the
                // error status together with the message.
                if (code==200) {
                    mView.onUploadSuccess(url,paths);
                } else {
                    mView.onError(code, msg);
                }
            }

            @Override
            public void onProgress(int percent) {
                mView.onUploadProgress(percent);
            }

        });
    }

    @Override
    public void initData() {
        if (!isViewAttached()) {
            return;
        }
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        // Reads the stored user info synchronously, with no network call.
        mView.initData(userInfo);
    }

}
