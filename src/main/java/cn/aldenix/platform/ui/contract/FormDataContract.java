/*
 * Declares the interfaces for fetching one FormData by boxed Integer id. The presenter drops the
 * Context and callback, and the view receives the unwrapped FormData.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.FormData;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface FormDataContract {

    interface View extends BaseView {

        void onSuccess(FormData formData);

    }

    interface Model {

        void getFormData(Context context, Integer id, HttpCallBack<ServiceEntities<FormData>> callBack);

    }

    interface Presenter {

        void getFormData(Integer id);

    }
}
