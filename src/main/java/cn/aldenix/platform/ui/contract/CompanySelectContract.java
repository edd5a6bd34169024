/*
 * Contract for switching the user's default company among the companies listed by the Model. The
 * View's initData gets the selected Company plus the full list, and onUserInfoSuccess reports a
 * user info refresh.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface CompanySelectContract {
    interface Model {
        void getCompanyList(Context context,HttpCallBack<ServiceEntities<Company>> callBack);
    }

    interface View extends BaseView{
        void onUserInfoSuccess();
        void initData(Company selectCompanys,List<Company> companys);
    }

    interface Presenter {
        void changeDefaultCompany(Company c);
        void intiData();
        void refreshUserInfo();
    }
}
