/*
 * Supplies the tool home screen. initData fills the view from company, user and tool data held by
 * UserUtil, with no request. getHomePageInfo and getHomePageOverview each fetch one record from
 * the model and pass it to the view. shareDynamic only reports a share to the model. The remote
 * calls carry the view's HTTP tag and send failures to the view's onError.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.HomePageInfo;
import cn.aldenix.platform.bean.HomePageOverview;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.ToolKitContract;
import cn.aldenix.platform.ui.model.ToolKitModel;

import java.util.List;

public class ToolKitPresenter extends BasePresenter<ToolKitContract.View> implements ToolKitContract.Presenter {

    private ToolKitContract.Model model = new ToolKitModel();

    @Override
    public void initData() {
        if (!isViewAttached()) return;
        // Read from UserUtil with no request, so the view can be filled before any remote data
        // arrives.
        Company company = UserUtil.getInstance().getDefaultCompany();
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        mView.initData(company, userInfo);
        List<AppTool> toolKitInfo = UserUtil.getInstance().getMyTools();
        mView.initToolKit(toolKitInfo);
    }

    @Override
    public void getHomePageInfo() {
        if (!isViewAttached()) return;
        model.getHomePageInfo(mView.getHttpTag(), new HttpCallBack<ServiceEntities<HomePageInfo>>() {
            @Override
            public void onSuccess(ServiceEntities<HomePageInfo> res) {
                // Only the first entity of the response is used; any others are ignored.
                HomePageInfo homePageInfo = res.getEntities().get(0);
                mView.initHomePageInfo(homePageInfo);
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void getHomePageOverview() {
        if (!isViewAttached()) return;
        model.getHomePageOverview(mView.getHttpTag(), new HttpCallBack<ServiceEntities<HomePageOverview>>() {
            @Override
            public void onSuccess(ServiceEntities<HomePageOverview> res) {
                // Same single-record rule as getHomePageInfo: the first entity is shown.
                HomePageOverview homePageOverview = res.getEntities().get(0);
                mView.initHomePageOverview(homePageOverview);
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void shareDynamic(Integer type) {
        if (!isViewAttached()) return;
        // No callback is passed, so the view learns nothing about the outcome.
        model.shareDynamic(mView.getHttpTag(), type);
    }
}
