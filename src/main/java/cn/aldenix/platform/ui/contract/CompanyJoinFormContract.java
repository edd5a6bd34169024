/*
 * Contract for requesting to join a company with a name and a position. The Presenter's initData
 * takes an Intent, and the View's initData takes the Company and UserInfo that the form starts
 * from. The Model's submit needs only the int company id, not the Company.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;
import android.content.Intent;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyJoinFormContract {
    interface Model {
        void submitForm(Context context,int companyId,String name,String position, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        void onSuccess(Company company);
        void initData(Company company,UserInfo userInfo);
    }

    interface Presenter {
        void submitForm(Company company,String name,String position);
        void initData(Intent intent);
    }
}
