/*
 * Contract for the personal intro text: the presenter loads the current text into the view and
 * submits new text, which the model saves together with an int type.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

public interface BusinessCardIntroContract {
    interface Model {
        void saveIntroInfo(Context context, int type, String content, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {
        void onSuccess();

        void initData(String content);
    }


    interface Presenter {
        void initData();

        /**
         * Takes only the content, so the model's type argument is chosen by the presenter
         * implementation.
         */
        void submitIntroInfo(String content);
    }

}
