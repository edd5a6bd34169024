/*
 * Contract for browsing a company's department tree one level at a time. The root is fetched by an
 * int id and each child level by a Long department id, and both calls answer with a
 * CompanyDepartment. The View receives each opened level through addTitleItem and can show or hide
 * the company-apply entry.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyDepartmentContract {

    interface Model {
        void getDepartmentList(Context context,int departmentId_,HttpCallBack<ServiceEntities<CompanyDepartment>> callBack);
        void getDepartmentChildList(Context context,Long departmentId,HttpCallBack<ServiceEntities<CompanyDepartment>> callBack);
    }

    interface View extends BaseView{
        void initTitle(String title);
        void addTitleItem(CompanyDepartment departmentOrEmployee);
        void onSuccess(CompanyDepartment departmentOrEmployee);
        void showCompanyApply(boolean show);
    }

    interface Presenter {
        void getDepartmentList();
        void getCompanyTitle();
        void getDepartmentChildList(CompanyDepartment departmentOrEmployee);
        void getCompanyManager();
    }
}
