/*
 * Contract for showing a company's employee list. The Model call takes only a Context, so no
 * company id is passed in. The View receives the members as a List of UserInfo, plus a flag to
 * show or hide the company-apply entry.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface CompanyDetailContract {

    interface Model {
        void getCompanyEmployeeList(Context context,HttpCallBack<ServiceEntities<UserInfo>> callBack);
    }

    interface View extends BaseView{
        void onSuccess(List<UserInfo> userInfoList);
        void showCompanyApply(boolean show);
    }

    interface Presenter {
        void getCompanyEmployeeList();
        void getCompanyManager();
    }
}
