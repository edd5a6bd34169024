/*
 * Edits the user's intro text. `initData` shows the cached intro. `submitIntroInfo` sends the text
 * along with the default company's id. On success it stores the text in the cached `UserInfo`,
 * persists it, and tells the view.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardIntroContract;
import cn.aldenix.platform.ui.model.BusinessCardIntroModel;

public class BusinessCardIntroPresenter extends BasePresenter<BusinessCardIntroContract.View> implements BusinessCardIntroContract.Presenter {
    private BusinessCardIntroContract.Model model = new BusinessCardIntroModel();

    @Override
    public void initData() {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        mView.initData(userInfo.getIntro());
    }

    @Override
    public void submitIntroInfo(final String intro) {
        if (!isViewAttached()) return;//如果没有View引用就不加载数据
        // The user info is taken before the request, and the same object is updated after success,
        // so the cache changes only when the server accepts the text.
        final UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        Company company = UserUtil.getInstance().getDefaultCompany();
        // The intro is not checked, so empty or null text is sent as is. This step needs a default
        // company to exist.
        model.saveIntroInfo(mView.getHttpTag(), company.getId(), intro, new HttpCallBack<ServiceEntities<Void>>() {
            @Override
            public void onSuccess(ServiceEntities<Void> data) {
                userInfo.setIntro(intro);
                UserUtil.getInstance().saveUserInfo(userInfo);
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
            public void onError(int causeId, String errorMsg) {
                mView.onError(causeId, errorMsg);
            }
        });
    }
}
