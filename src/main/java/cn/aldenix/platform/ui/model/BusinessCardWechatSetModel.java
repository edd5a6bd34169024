/*
 * Saves the card's WeChat settings. The WeChat id, its URL and whether it shows on exchanged cards
 * are copied with the default company id into a new WechatRuleBody. The body is serialised with
 * fastjson and sent through ApiService with the caller's callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.WechatRuleBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardWechatSetContract;

import com.alibaba.fastjson.JSON;

public class BusinessCardWechatSetModel implements BusinessCardWechatSetContract.Model {

    @Override
    public void wechatSetting(Context context, String wechat, String wechatUrl, boolean showExchangeCardWechat, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        UserUtil.getInstance().getUserInfo();
        // A default company must already be set in UserUtil, since its id is read without a check.
        Company company = UserUtil.getInstance().getDefaultCompany();
        WechatRuleBody wechatRuleBody = new WechatRuleBody();
        wechatRuleBody.setCompanyId(company.getId());
        wechatRuleBody.setShowExchangeCardWechat(showExchangeCardWechat);
        wechatRuleBody.setWechat(wechat);
        wechatRuleBody.setWechatUrl(wechatUrl);
        ApiService.saveCardWechatSetting(context, JSON.toJSONString(wechatRuleBody), httpCallBack);
    }
}
