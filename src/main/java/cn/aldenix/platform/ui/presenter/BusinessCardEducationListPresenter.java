/*
 * Shows the education entries from the cached user profile; no request is made, so the list
 * reflects what the add, edit and delete flows last saved.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.BusinessCardEducationListContract;

public class BusinessCardEducationListPresenter extends BasePresenter<BusinessCardEducationListContract.View> implements BusinessCardEducationListContract.Presenter{
    @Override
    public void initData() {
        if (!isViewAttached()){
            return;
        }
        UserInfo userInfo = UserUtil.getInstance().getUserAllInfo();
        mView.initData(userInfo.getEmployeeEducation());
    }
}
