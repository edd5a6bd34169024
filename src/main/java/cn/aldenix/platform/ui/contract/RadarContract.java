/*
 * Declares the three roles of a model-view-presenter split for the radar screen. The Model issues
 * requests that report back through an HttpCallBack instead of returning values, the Presenter
 * receives user actions without any Context, and the View exposes the loading, refresh, paging and
 * empty-tip hooks the presenter calls back into. Customer and clue lists are fetched by page and
 * page size.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.RadarResult;
import cn.aldenix.platform.bean.RadarStatisticsInfo;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface RadarContract {

    interface Model {
        /**
         * type is a boxed Integer, so a caller can pass null here.
         */
        void getRadarList(Context context, Integer type, HttpCallBack<Result<RadarResult>> callBack);

        void transferCustomer(Context context, Integer customerId, HttpCallBack<ServiceEntities<Void>> callBack);

        /**
         * isConverted and isEnableRadar below are boxed Booleans, so null can be passed as well as
         * true or false; the name filter is a plain String.
         */
        void getCustomerList(Context context, int page, int pageSize, Boolean isConverted, String customerName, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack);

        void getClueList(Context context, int page, int pageSize, Boolean isEnableRadar, String clueName, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack);

        /**
         * The plain and mall statistics are separate requests, yet the View's
         * onRadarStatisticsInfoSuccess takes both lists in one call.
         */
        void getRadarStatisticsInfo(Context context, HttpCallBack<Result<List<RadarStatisticsInfo>>> callBack);
        void getRadarMallStatisticsInfo(Context context, HttpCallBack<Result<List<RadarStatisticsInfo>>> callBack);

        void shieldCustomer(Context context, ShieldCustomerBody body, HttpCallBack<ServiceEntities<Void>> callBack);

    }

    interface Presenter {

        void loadRadarList();

        /**
         * isMall picks which radar list is refreshed, while loadRadarList takes no flag.
         */
        void refreshRadarList(boolean isMall);

        void transferCustomer(CustomerRecord record);

        /**
         * This overload names the target by id, name and radar type instead of a whole record, and
         * it mirrors the second onTransferCustomerSuccess on the View.
         */
        void transferCustomer(String objectId, String objectName, Integer radarType);

        void loadCustomerList();

        void refreshCustomerList(boolean init);

        void loadClueList();

        void refreshClueList(boolean init);

        void getRadarStatisticsInfo();

        void refreshRadarItem(CustomerRecord record);

        void shieldCustomer(int customerId);
    }

    interface View extends BaseView {

        void refreshCustomerList();

        /**
         * hasNextPage and noNextPage both receive the size of the most recently loaded batch.
         */
        void hasNextPage(int latestSize);

        void noNextPage(int latestSize);

        void noUnreadMessage();

        void initClueSize(int size);

        void showClueListLoading();

        void refreshClueList();

        void hideClueListLoading();

        void refreshClueItem(int position);

        void initCustomerSize(int size);

        void showRadarListLoading();

        void hideCustomerListLoading();

        void hideRadarListLoading();

        void refreshRadarList();

        void refreshRadarItem(int position);

        void showEmptyTip(int size);

        void hideEmptyTip(int size);

        void onTransferCustomerSuccess(CustomerRecord record);

        void onTransferCustomerSuccess(String objectId, String objectName, Integer radarType);

        void onShieldSuccess();

        void onRadarStatisticsInfoSuccess(List<RadarStatisticsInfo> radarStatisticsInfo, List<RadarStatisticsInfo> radarMallStatisticsInfo);
    }
}
