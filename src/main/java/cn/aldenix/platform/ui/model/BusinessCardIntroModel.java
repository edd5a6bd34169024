/*
 * Saves a card introduction by building a JSON object by hand and posting its string form through
 * ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardIntroContract;

import com.alibaba.fastjson.JSONObject;

public class BusinessCardIntroModel implements BusinessCardIntroContract.Model {

    @Override
    public void saveIntroInfo(Context context, int companyId, String intro, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        JSONObject introJson = new JSONObject();
        // The company id comes from the caller, not UserUtil; e.g. 7 and "Hello" serialise to an
        // object with companyId 7 and intro "Hello".
        introJson.put("companyId",companyId);
        introJson.put("intro",intro);
        ApiService.saveCardIntroInfo(context, introJson.toJSONString(), httpCallBack);
    }
}
