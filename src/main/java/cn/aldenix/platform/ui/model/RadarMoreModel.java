/*
 * Backs the extended radar view: paging through radar items for one id, turning a customer into an
 * intention customer, and shielding a customer. Only the transfer call reads UserUtil, for the
 * default company's id. The list and shield calls use only what the caller passes.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.ShieldCustomerBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.RadarMoreContract;

import java.util.List;

public class RadarMoreModel implements RadarMoreContract.Model {
    @Override
    public void getRadarList(Context context,Integer id, Integer next, HttpCallBack<Result<List<RadarItem>>> callBack) {
        // Both id and next are boxed Integers forwarded unchanged to ApiService, so null values
        // pass straight through.
        ApiService.getRadarListMoreById(context, id, next, callBack);
    }

    @Override
    public void transferCustomer(Context context, Integer id, HttpCallBack<ServiceEntities<Void>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.addIntentionCustomer(context, id, company.getId(), callBack);
    }

    @Override
    public void shieldCustomer(Context context, ShieldCustomerBody requestBody, HttpCallBack<ServiceEntities<Void>> callBack) {
        ApiService.shiledCustomer(context, requestBody, callBack);
    }
}
