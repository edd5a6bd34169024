/*
 * Contract for adding one company employee from a name, phone and gender, all passed as Strings;
 * the Model's response carries no body (Void), and the View learns of success only through a
 * no-argument onSuccess.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyAddEmployeeContract {
    interface Model {
        void addCompanyEmployee(Context context, String name,String phone,String gender, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        void onSuccess();
    }

    interface Presenter {
        void addCompanyEmployee(String name,String phone,String gender);
    }
}
