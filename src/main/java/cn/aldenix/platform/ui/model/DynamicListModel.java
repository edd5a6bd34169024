/*
 * Pages through the default company's dynamics and records shares, both through ApiService. Paging
 * is driven by the caller's next cursor, and the company id is read from UserUtil on every call.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.DynamicListContract;

import com.alibaba.fastjson.JSONObject;

public class DynamicListModel implements DynamicListContract.Model {

    @Override
    public void getDynamicList(Context context, int next, HttpCallBack<ServiceEntities<SlicePage<CompanyDynamic>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getDynamicList(context,company.getId(), next, callBack);
    }

    @Override
    public void shareDynamic(Context context, Integer id, HttpCallBack<ServiceEntities<Void>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        // The share payload is a fastjson object with the keys dynamicId and companyId, serialized
        // to a JSON string before it is handed to ApiService. Renaming a key changes what the
        // request carries.
        JSONObject object = new JSONObject();
        object.put("dynamicId",id);
        object.put("companyId",company.getId());
        ApiService.shareDynamic(context, object.toJSONString(), callBack);
    }
}
