/*
 * Contract for school name search: a keyword and page size go from presenter to model, and
 * matching names reach the view as a list of strings.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface BusinessCardSchoolSearchContract {
    interface Model {
        /**
         * The callback is typed ServiceEntities<String> while the view takes a List<String>, so
         * the result must be unwrapped into a list before onResultSuccess.
         */
        void searchSchoolList(Context context, String keyword, int pageSize, HttpCallBack<ServiceEntities<String>> callBack);
    }

    interface View extends BaseView {
        void onResultSuccess(List<String> strings);
    }

    interface Presenter {
        void searchSchoolList(String keyword, int pageSize);
    }


}
