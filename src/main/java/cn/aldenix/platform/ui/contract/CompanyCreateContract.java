/*
 * Contract for creating a company from a name and a manager String. Besides the creation call, the
 * Model can fetch the user's full info and the app's manager config. The View receives the created
 * Company in onSuccess and has a separate startMain step.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.AppManagerInfo;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyCreateContract {
    interface Model {
        void createCompany(Context context,String name,String manager, HttpCallBack<ServiceEntities<Company>> callBack);
        void getAllInfo(Context context,HttpCallBack<ServiceEntities<UserInfo>> callBack);
        void getAppConfig(Context context,HttpCallBack<ServiceEntities<AppManagerInfo>> callBack);
    }

    interface View extends BaseView{
        void onSuccess(Company company);
        void startMain();
    }

    interface Presenter {
        void createCompany(String name,String manager);
        void getAllInfo();
    }

}
