/*
 * Contract for picking a department by walking the department tree: the root comes from an int id,
 * each child level from a Long id, and both return a CompanyDepartment. It has no title or
 * company-apply calls, so the View only adds a level header and shows each loaded node.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyDepartmentSelectContract {

    interface Model {
        void getDepartmentList(Context context,int departmentId_,HttpCallBack<ServiceEntities<CompanyDepartment>> callBack);
        void getDepartmentChildList(Context context,Long departmentId,HttpCallBack<ServiceEntities<CompanyDepartment>> callBack);
    }

    interface View extends BaseView{
        void addTitleItem(CompanyDepartment departmentOrEmployee);
        void onSuccess(CompanyDepartment departmentOrEmployee);
    }

    interface Presenter {
        void getDepartmentList();
        void getDepartmentChildList(CompanyDepartment departmentOrEmployee);
    }
}
