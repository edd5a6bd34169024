/*
 * Contract for saving an employee as an EmployeeAddBody and for loading the current Company for
 * the form. Saving returns no body, so the View's onSuccess takes no arguments, and the company
 * arrives separately through initCompanyInfo.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.EmployeeAddBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyEditEmployeeContract {
    interface Model {
        void editEmployee(Context context, EmployeeAddBody body, HttpCallBack<ServiceEntities<Void>> callBack);
        void getCompanyInfo(Context context, HttpCallBack<ServiceEntities<Company>> callBack);
    }

    interface View extends BaseView{
        void onSuccess();
        void initCompanyInfo(Company company);
    }

    interface Presenter {
        void ediEmployee(EmployeeAddBody body);
        void getCompanyInfo();
    }
}
