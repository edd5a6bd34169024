/*
 * Contract for setting the int status of one employee application, keyed by a Long id. The Model's
 * reply has no body, and the View's onSuccess receives an int action rather than a result object.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface CompanyApplyDetailContract {

    interface Model {
        void modifyApplyStatus(Context context, Long applyId, int status, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView{
        void onSuccess(int action);
    }

    interface Presenter {
        void modifyApplyStatus(Long applyId, int status);
    }

}
