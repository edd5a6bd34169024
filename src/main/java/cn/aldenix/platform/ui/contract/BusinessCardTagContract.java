/*
 * Contract for editing personal tags. The model loads grouped reference tags by type and submits
 * an EmployeeTagBody, while the presenter keeps a working tag list that is edited by adding typed
 * names or picked reference items and by deleting by position, then submitted; the view redraws
 * the reference and own tag lists separately.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.EmployeeTag;
import cn.aldenix.platform.bean.EmployeeTagGroup;
import cn.aldenix.platform.bean.EmployeeTagItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.EmployeeTagBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface BusinessCardTagContract {

    interface Model {
        void getTags(Context context, int type, HttpCallBack<ServiceEntities<EmployeeTagGroup>> callBack);

        void submitTags(Context context, EmployeeTagBody body, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {

        void initReferenceTags(List<EmployeeTagGroup> groupList);

        void referenceTagNotify();

        void myTagNotify();

        void onSuccess();

        void updateMyTagView(List<EmployeeTag> data);
    }

    interface Presenter {
        /**
         * position indexes the user's current tag list.
         */
        void deleteTag(int position);

        void getTags();

        /**
         * Overloaded: this form takes typed tag text, the next a picked reference item.
         */
        void addTag(String tagNames);

        void addTag(EmployeeTagItem item);

        void submitTag();
    }
}
