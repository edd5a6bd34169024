/*
 * Contract for managing reviews kept in several lists chosen by an int type. List-wide calls carry
 * that type so each list is paged, loaded and redrawn separately, while actions on one review,
 * such as pinning to top, hiding or deleting, are reported to the view by position.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface BusinessCardEvaluateManageContract {
    interface Model {
        /**
         * type selects which review list is requested; page counts within that list.
         */
        void getEvaluateList(Context context, int type, int page, HttpCallBack<ServiceEntities<SlicePage<Evaluate>>> callBack);

        void setEvaluateTop(Context context, int id, HttpCallBack<ServiceEntities<Void>> callBack);

        void setEvaluateShow(Context context, int id, boolean show, HttpCallBack<ServiceEntities<Void>> callBack);

        void delEvaluate(Context context, int id, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {

        void initList(int type, List<Evaluate> pictures);

        void hasNextPage(int type);

        void noNextPage(int type);

        void showListLoading(int type);

        void hideListLoading(int type);

        void notifyData(int type);

        void notifyDisplaySize(int type);

        void notifyItemByPosition(int position);

        void topItemByPosition(int position);

        void notDisplayItemByPosition(int position);

        void delItemByPosition(int position);
    }

    /**
     * setEvaluateShow takes both a position, for the view, and an id, for the request;
     * setEvaluateTop takes only a position and delEvaluate only an id.
     */
    interface Presenter {

        void refreshEvaluateList(int type);

        void loadEvaluateList(int type);

        void setEvaluateTop(int position);

        void setEvaluateShow(int position, int id, boolean show);

        void delEvaluate(int id);
    }
}
