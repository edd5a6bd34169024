/*
 * Saves or clears the hometown section of the user's card for the default company. Each method
 * fills a new HometownBody, serialises it with fastjson and passes the JSON string and the
 * caller's callback to ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.HometownBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardHometownContract;

import com.alibaba.fastjson.JSON;

public class BusinessCardHometownModel implements BusinessCardHometownContract.Model {
    @Override
    public void saveHometownInfo(Context context, String hometownName, String hometownGreetings, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        HometownBody hometownBody = new HometownBody();
        UserUtil.getInstance().getUserInfo();
        // Only companyId, hometown and greetings are set; because the body is built fresh on each
        // call, no earlier values carry over.
        hometownBody.setCompanyId(UserUtil.getInstance().getDefaultCompany().getId());
        hometownBody.setHometown(hometownName);
        hometownBody.setHometownGreetings(hometownGreetings);
        ApiService.saveCardHometownInfo(context, JSON.toJSONString(hometownBody), httpCallBack);
    }

    @Override
    public void deleteHometownInfo(Context context, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        HometownBody hometownBody = new HometownBody();
        // Deleting fills only the company id; hometown and greetings keep the values a new body
        // starts with.
        hometownBody.setCompanyId(UserUtil.getInstance().getDefaultCompany().getId());
        ApiService.deleteCardHometownInfo(context, JSON.toJSONString(hometownBody), httpCallBack);
    }
}
