/*
 * Contract for a paged review list: refresh and load-more go through the presenter, the model
 * fetches one SlicePage of Evaluate items per page number, and the view is told whether another
 * page exists and when to redraw.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface BusinessCardEvaluateListContract {
    interface Model {
        void getEvaluateList(Context context, int page, HttpCallBack<ServiceEntities<SlicePage<Evaluate>>> callBack);
    }

    interface View extends BaseView {

        void initList(List<Evaluate> pictures);

        void hasNextPage();

        void noNextPage();

        void notifyData();
    }

    interface Presenter {

        void refreshEvaluateList();

        void loadEvaluateList();
    }
}
