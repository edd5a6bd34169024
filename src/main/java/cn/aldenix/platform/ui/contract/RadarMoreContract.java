/*
 * Paged "more" variant of the radar contract: getRadarList adds a page number and its callback
 * carries a bare List of RadarItem instead of a RadarResult. No page size or total is passed, so
 * the View only learns through hasNextPage or noNextPage, each given the latest batch size.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface RadarMoreContract {

    interface Model {
        void getRadarList(Context context, Integer type, Integer page, HttpCallBack<Result<List<RadarItem>>> callBack);
        void transferCustomer(Context context, Integer customerId, HttpCallBack<ServiceEntities<Void>> callBack);

        void shieldCustomer(Context context, ShieldCustomerBody body, HttpCallBack<ServiceEntities<Void>> callBack);
    }

    interface Presenter {

        void loadRadarList();

        void refreshRadarList();

        /**
         * The id, name and radar type given here come back unchanged in onTransferCustomerSuccess.
         */
        void transferCustomer(String detailInfoId, String detailInfoName, Integer radarType);

        void shieldCustomer(int customerId);
    }

    interface View extends BaseView {

        void refreshRadarList();

        void hasNextPage(int latestSize);

        void noNextPage(int latestSize);

        void showRadarListLoading();

        void hideRadarListLoading();

        void onTransferCustomerSuccess(String radarResultInfoId, String radarResultInfoName, Integer type);

        void onShieldSuccess();
    }
}
