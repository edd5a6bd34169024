/*
 * Contract for the colleagues list: the model pages through workmates, recommends several users at
 * once by id and cancels one recommendation at a time. The presenter drives these requests, and
 * the view handles list redraws, paging state and the results of recommending or cancelling.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface BusinessCardWorkmateContract {
    interface Model {
        void getWorkmateList(Context context, int page, HttpCallBack<ServiceEntities<SlicePage<Workmate>>> callBack);

        void recommendWorkmate(Context context, List<Long> userIds, HttpCallBack<ServiceEntities<Void>> callBack);

        void cancelRecommendWorkmate(Context context, Long userId, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface View extends BaseView {

        void refreshList();

        void finishListLoading();

        void hasNextPage();

        void noNextPage();
        
        void onRecommendSuccess();

        void onCancelSuccess(int position);
    }

    interface Presenter {
        /**
         * position goes back through onCancelSuccess so the view can update that row.
         */
        void cancelRecommend(Long uid, int position);

        void loadList(boolean isReflesh);

        /**
         * Takes UserBasicInfo entries while the model's recommendWorkmate takes a List<Long> of
         * user ids, so the ids have to be extracted first.
         */
        void recommend(List<UserBasicInfo> list);
    }
}
