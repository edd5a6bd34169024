/*
 * Drives the radar screen: the visitor radar list, clue and customer pages, turning a clue into an
 * intention customer, shielding a customer, and two statistics summaries. Scoping differs per
 * call. The radar list uses the logged-in user's id, and the clue, customer and transfer calls use
 * the default company's id. Shielding and both statistics calls take no id from UserUtil.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.RadarResult;
import cn.aldenix.platform.bean.RadarStatisticsInfo;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.RadarContract;

import java.util.List;

public class RadarModel implements RadarContract.Model {

    @Override
    public void getRadarList(Context context, Integer day, HttpCallBack<Result<RadarResult>> callBack) {
        UserBasicInfo userInfo = UserUtil.getInstance().getUserInfo();
        // day is forwarded unchanged as a boxed Integer, so a null value reaches ApiService as it
        // is.
        ApiService.getRadarListV2(context, userInfo.getId(), day, callBack);
    }

    @Override
    public void getClueList(Context context, int size, int next, Boolean status, String keyword, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        // The parameters arrive as size then next, but ApiService receives next then size. status
        // and keyword are forwarded unchanged, nulls included.
        ApiService.getCustomerClueList(context, company.getId(), next, size, status, keyword, callBack);
    }

    @Override
    public void transferCustomer(Context context, Integer id, HttpCallBack<ServiceEntities<Void>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        // Pairs the id of the record to transfer with the default company's id, passing the record
        // id first.
        ApiService.addIntentionCustomer(context, id, company.getId(), callBack);
    }

    @Override
    public void shieldCustomer(Context context, ShieldCustomerBody requestBody, HttpCallBack<ServiceEntities<Void>> callBack) {
        ApiService.shiledCustomer(context, requestBody, callBack);
    }

    @Override
    public void getRadarStatisticsInfo(Context context, HttpCallBack<Result<List<RadarStatisticsInfo>>> callBack) {
        ApiService.getRadarStatisticPreview(context, callBack);
    }

    @Override
    public void getRadarMallStatisticsInfo(Context context, HttpCallBack<Result<List<RadarStatisticsInfo>>> callBack) {
        ApiService.getRadarStatisticMall(context, callBack);
    }

    @Override
    public void getCustomerList(Context context, int size, int next, Boolean status, String keyword, HttpCallBack<ServiceEntities<SlicePage<CustomerRecord>>> callback) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        // Uses the same argument reordering as getClueList: next goes before size.
        ApiService.getCustomerList(context, company.getId(), next, size, status, keyword, callback);
    }
}
