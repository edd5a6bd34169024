/*
 * Contract for renaming the current company: only the new name String is sent, the Model's reply
 * has no body, and the View's onSuccess takes no arguments.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyModifyNameContract {

    interface Model {
        void modifyCompanyName(Context context, String name, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        void onSuccess();
    }

    interface Presenter {
        void modifyCompanyName(String name);
    }

}
