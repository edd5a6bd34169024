/*
 * Declares the interfaces for fetching form details by boxed Integer id.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.FormDetail;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface FormDetailContract {

    interface View extends BaseView{

        void onSuccess(FormDetail formDetail);

    }

    interface Model{

        /**
         * Answers with a single FormDetail inside ServiceEntities, and View.onSuccess takes that
         * one object.
         */
        void getFormSubmitList(Context context, Integer id, HttpCallBack<ServiceEntities<FormDetail>> callBack);

    }

    interface Presenter{

        void getFormSubmitList(Integer id);

    }

}
