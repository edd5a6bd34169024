/*
 * Contract for searching company members by a keyword. The Model's response is typed as
 * ServiceEntities of UserInfo, while the View's onSuccess receives a List of UserInfo, so the
 * results are handed over as a list.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface CompanyDepartmentSearchCardContract {

    interface Model {
        void searchCompanyCard(Context context,String keyword, HttpCallBack<ServiceEntities<UserInfo>> callBack);
    }

    interface View extends BaseView{
        void onSuccess(List<UserInfo> userInfoList);
    }

    interface Presenter {
        void searchCompanyCard(String keyword);
    }
}
