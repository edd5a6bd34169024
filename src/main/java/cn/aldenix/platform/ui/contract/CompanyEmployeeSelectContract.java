/*
 * Contract for choosing employees from the department tree or by keyword search, then resolving
 * the chosen people and departments into one list of UserBasicInfo. The View gets tree levels,
 * search hits and the final resolved list through separate callbacks.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface CompanyEmployeeSelectContract {

    interface Model {
        /**
         * The root call takes a withMember flag instead of a department id, and the search call
         * takes the same flag.
         */
        void getDepartmentList(Context context, boolean withMember, HttpCallBack<ServiceEntities<CompanyDepartment>> callBack);
        void getDepartmentChildList(Context context,Long departmentId,HttpCallBack<ServiceEntities<CompanyDepartment>> callBack);
        void searchCompanyCard(Context context,String keyword,  boolean withMember,HttpCallBack<ServiceEntities<UserInfo>> callBack);
        /**
         * Selected users and whole selected departments go to the server together in one call, and
         * the answer comes back as UserBasicInfo for the View's onResult.
         */
        void getSelectedEmployeeList(Context context, List<UserInfo> selectUserList, List<CompanyDepartment> selectDepartmenList,HttpCallBack<ServiceEntities<UserBasicInfo>> callBack);
    }

    interface View extends BaseView{
        void addTitleItem(CompanyDepartment parentDepartment);
        void onSuccess(CompanyDepartment departmentOrEmployee);
        void onSearchResult(List<UserInfo> userInfoList);
        void onResult(List<UserBasicInfo> userInfoList);

    }

    interface Presenter {
        void getDepartmentList();
        void getDepartmentChildList(CompanyDepartment departmentOrEmployee);
        void searchCompanyCard(String keyword);
        void getSelectedEmployees(List<UserInfo> selectUserList, List<CompanyDepartment> selectDepartmenList);
    }
}
