/*
 * Loads the cached user profile into the phone-setting screen and submits a new card phone number
 * with its two visibility flags. submitPhoneSetting sends the values through the model. Only after
 * the server accepts them are the same three values written into the cached UserInfo and saved, so
 * the local copy never holds a setting the server rejected. Both methods return without doing
 * anything when no view is attached.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardPhoneSetContract;
import cn.aldenix.platform.ui.model.BusinessCardPhoneSetModel;

public class BusinessCardPhoneSetPresenter extends BasePresenter<BusinessCardPhoneSetContract.View> implements BusinessCardPhoneSetContract.Presenter {

    private BusinessCardPhoneSetContract.Model model = new BusinessCardPhoneSetModel();

    @Override
    public void initData() {
        if (!isViewAttached()) {
            return;
        }
        final UserInfo userAllInfo = UserUtil.getInstance().getUserAllInfo();
        mView.initData(userAllInfo);
    }

    @Override
    public void submitPhoneSetting(final String phone,final boolean show,final boolean showLimit) {
        if (!isViewAttached()) {
            return;
        }
        // The view's HTTP tag goes with the request, and the loading indicator is shown in onStart
        // and hidden in onFinish.
        model.phoneSetting(mView.getHttpTag(), phone, show,showLimit, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> voidServiceEntities) {
                // The final parameters are reused here so the cache matches exactly what was sent.
                UserInfo userAllInfo = UserUtil.getInstance().getUserAllInfo();
                userAllInfo.setCardPhone(phone);
                userAllInfo.setShowCardPhone(show);
                userAllInfo.setShowExchangeCardPhone(showLimit);
                UserUtil.getInstance().saveUserInfo(userAllInfo);
                mView.onSuccess();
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
            public void onError(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }
}
