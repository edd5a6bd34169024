/*
 * Shows and edits the user's hometown and greeting through the cached user info kept by
 * `UserUtil`. `initData` fills the view from that cache. `submitHometownInfo` checks that a
 * hometown was chosen and saves both values on the server. On success it writes them into the
 * cached `UserInfo` and persists it. `deleteHometownInfo` clears both fields the same way. The
 * cache changes only after the server confirms, so a failed request leaves the local values as
 * they were. Both write paths end with `onSubmitSuccess`.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardHometownContract;
import cn.aldenix.platform.ui.model.BusinessCardHometownModel;

public class BusinessCardHometownPresenter extends BasePresenter<BusinessCardHometownContract.View> implements BusinessCardHometownContract.Presenter {
    private BusinessCardHometownContract.Model model = new BusinessCardHometownModel();

    @Override
    public void initData() {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        mView.initData(userInfo.getAvatar(), userInfo.getHometown(), userInfo.getHometownGreetings());
    }

    @Override
    public void submitHometownInfo(final String hometown, final String greeting) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // Only the hometown is required; the greeting is sent as given, even when empty. The local
        // validation failure is reported with code 0.
        if (TextUtils.isEmpty(hometown)) {
            mView.onError(0, "请选择家乡");
            return;
        }
        model.saveHometownInfo(mView.getHttpTag(), hometown, greeting, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // The user info is fetched when the response arrives. Only the two hometown fields
                // are changed on it before it is saved back.
                UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
                userInfo.setHometown(hometown);
                userInfo.setHometownGreetings(greeting);
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.onSubmitSuccess();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
            }
        });
    }

    @Override
    public void deleteHometownInfo() {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        model.deleteHometownInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
                // Deletion stores empty strings rather than null, so later reads get "" for both
                // fields.
                userInfo.setHometown("");
                userInfo.setHometownGreetings("");
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.onSubmitSuccess();
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
            }
        });
    }
}
