/*
 * Saves the card's basic info, here just the company name string, by passing it and the caller's
 * callback to ApiService.saveCardBasicInfo.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardInfoContract;

public class BusinessCardInfoModel implements BusinessCardInfoContract.Model {

    @Override
    public void saveInfo(Context context, final String companyName, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        ApiService.saveCardBasicInfo(context, companyName, httpCallBack);
    }
}
