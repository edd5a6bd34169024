/*
 * Contract for saving or removing one education entry: the presenter takes the raw form fields or
 * an id, while the model sends an EducationBody and can reload the full UserInfo; the view learns
 * of a finished request through onSuccess.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.EducationBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardEducationAddContract {
    interface View extends BaseView {
        void onSuccess();
    }


    interface Model {
        void submitEducationInfo(Context context, EducationBody body, HttpCallBack<ServiceEntities<Void>> callBack);

        void deleteEducationInfo(Context context, EducationBody body, HttpCallBack<ServiceEntities<Void>> callBack);

        void getAllInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> callBack);
    }


    interface Presenter {

        /**
         * id identifies the entry; startTime and endTime are plain strings with no format fixed by
         * this interface.
         */
        void submitEducationInfo(int id, String school, String major, String degree, String startTime, String endTime);

        void deleteEducationInfo(int id);
    }
}
