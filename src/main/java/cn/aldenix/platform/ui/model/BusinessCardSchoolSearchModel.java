/*
 * Searches schools by keyword one page at a time, passing the key, page and callback unchanged to
 * ApiService.getSchoolByKey; the callback is typed to receive a String payload.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardSchoolSearchContract;

public class BusinessCardSchoolSearchModel implements BusinessCardSchoolSearchContract.Model {
    @Override
    public void searchSchoolList(Context context,String key,int page,HttpCallBack<ServiceEntities<String>> httpCallBack){
        ApiService.getSchoolByKey(context, key, page, httpCallBack);
    }
}
