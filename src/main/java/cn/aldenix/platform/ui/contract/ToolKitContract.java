/*
 * Contract for a home page with a tool kit. The Model fetches page info and an overview through
 * callbacks, and these match the View's initHomePageInfo and initHomePageOverview. The View also
 * has setup hooks for the company, user basic info and a tool list.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.HomePageInfo;
import cn.aldenix.platform.bean.HomePageOverview;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface ToolKitContract {

    interface Model {
        void getHomePageInfo(Context context,HttpCallBack<ServiceEntities<HomePageInfo>> callBack);
        void getHomePageOverview(Context context,HttpCallBack<ServiceEntities<HomePageOverview>> callBack);
        /**
         * Unlike the other Model calls it takes no callback, so no result reaches the caller
         * through this interface.
         */
        void shareDynamic(Context context, Integer dynamicId);
    }

    interface Presenter {
        void getHomePageInfo();

        void getHomePageOverview();

        void initData();

        void shareDynamic(Integer dynamicId);
    }

    interface View extends BaseView {
        void initData(Company company, UserBasicInfo userBasicInfo);

        void initToolKit(List<AppTool> tools);

        void initHomePageInfo(HomePageInfo homePageInfo);

        void initHomePageOverview(HomePageOverview result);
    }
}
