/*
 * Saves the user's business card fields. `saveInfo` checks the input, stamps the default company's
 * id onto it, and sends it as JSON built with fastjson. On success it copies the submitted fields
 * into the cached `UserInfo` and persists it. `initData` passes the default company and the cached
 * user info to the view.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.BusinessCardInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardInfoContract;
import cn.aldenix.platform.ui.model.BusinessCardInfoModel;

import com.alibaba.fastjson.JSON;

public class BusinessCardInfoPresenter extends BasePresenter<BusinessCardInfoContract.View> implements BusinessCardInfoContract.Presenter {
    private BusinessCardInfoContract.Model model = new BusinessCardInfoModel();

    @Override
    public void saveInfo(final BusinessCardInfo info) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // A null info is reported to the view with code 0 instead of being sent.
        if (info == null) {
            mView.onError(0, "流程错误");
            return;
        }
        // Position is the only field checked before sending.
        if (TextUtils.isEmpty(info.getPosition())) {
            mView.onError(0, "请填写职位");
            return;
        }
        // The user info is taken before the request, and this same object is updated and saved in
        // the callback.
        final UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        // The company id is set on the caller's object before serialization, so it goes into the
        // JSON. This step needs a default company to exist.
        info.setCompanyId(UserUtil.getInstance().getDefaultCompany().getId());
        model.saveInfo(mView.getHttpTag(), JSON.toJSONString(info), new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                // Only these card fields are copied into the cached user info; the company id is
                // not.
                userInfo.setCardPhone(info.getCardPhone());
                userInfo.setPosition(info.getPosition());
                userInfo.setWechat(info.getWechat());
                userInfo.setEmail(info.getEmail());
                userInfo.setTelephone(info.getTelephone());
                userInfo.setDomestic(info.isDomestic());
                userInfo.setArea(info.getArea());
                userInfo.setAddress(info.getAddress());
                UserUtil.getInstance().saveUserInfo(userInfo);
                mView.onSuccess();
            }

            @Override
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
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
    public void initData() {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        mView.initData(UserUtil.getInstance().getDefaultCompany(), UserUtil.getInstance().getUserAllInfo());
    }
}
