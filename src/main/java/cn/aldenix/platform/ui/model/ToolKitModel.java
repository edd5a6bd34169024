/*
 * Backs the toolkit home screen with requests scoped to the default company from UserUtil: two
 * reads return home page info and overview through the caller's callback, and shareDynamic sends a
 * JSON body naming the dynamic and the company.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.HomePageInfo;
import cn.aldenix.platform.bean.HomePageOverview;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.ToolKitContract;

import com.alibaba.fastjson.JSONObject;

public class ToolKitModel implements ToolKitContract.Model {

    @Override
    public void getHomePageInfo(Context context, HttpCallBack<ServiceEntities<HomePageInfo>> httpCallback) {
        Integer companyId = UserUtil.getInstance().getDefaultCompany().getId();
        ApiService.getHomePageInfo(context, companyId, httpCallback);
    }

    @Override
    public void getHomePageOverview(Context context, HttpCallBack<ServiceEntities<HomePageOverview>> httpCallBack) {
        Integer companyId = UserUtil.getInstance().getDefaultCompany().getId();
        ApiService.getHomePageOverview(context, companyId, httpCallBack);
    }

    @Override
    public void shareDynamic(Context context, Integer dynamicId) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        // For dynamicId 5 in company 3 the body is {"dynamicId":5,"companyId":3}.
        JSONObject jo = new JSONObject();
        jo.put("dynamicId", dynamicId);
        jo.put("companyId", company.getId());
        // A null callback is passed, so this method reports no result or error to its caller.
        ApiService.shareDynamic(context, jo.toJSONString(), null);
    }
}
