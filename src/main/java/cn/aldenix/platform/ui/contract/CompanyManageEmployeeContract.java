/*
 * Contract for listing a company's employees and removing a chosen set of them. At the Presenter,
 * removal takes two lists: UserBasicInfo entries, which match the Model's parameter, and Integer
 * ids. The View's onRemoveSuccess gets an Integer id list back, so the screen can drop those rows.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface CompanyManageEmployeeContract {
    interface Model {
        void getCompanyEmployeeList(Context context, HttpCallBack<ServiceEntities<UserInfo>> callBack);
        void removeCompanyEmployees(Context context,  List<UserBasicInfo>userBaseInfoList, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        void initCompanyEmployeeList(List<UserInfo> employeeList);
        void onRemoveSuccess(List<Integer> ids);
    }

    interface Presenter {
        void getCompanyEmployeeList();
        void removeCompanyEmployees(List<UserBasicInfo> userBaseInfoList, List<Integer> ids);
    }
}
