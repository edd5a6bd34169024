/*
 * Saves the card's phone display rules. The card phone number and two visibility flags, one for
 * the card and one for exchanged cards, are copied with the default company id into a new
 * PhoneRuleBody. That body is serialised with fastjson and sent through ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.PhoneRuleBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardPhoneSetContract;

import com.alibaba.fastjson.JSON;

public class BusinessCardPhoneSetModel implements BusinessCardPhoneSetContract.Model {

    @Override
    public void phoneSetting(Context context, String cardPhone, boolean showCardPhone,
                             boolean showExchangeCardPhone,
                             HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // The default company is fetched once and its id read without a check, so UserUtil must
        // already hold one.
        Company company = UserUtil.getInstance().getDefaultCompany();
        PhoneRuleBody phoneRuleBody = new PhoneRuleBody();
        phoneRuleBody.setCompanyId(company.getId());
        phoneRuleBody.setCardPhone(cardPhone);
        phoneRuleBody.setShowCardPhone(showCardPhone);
        phoneRuleBody.setShowExchangeCardPhone(showExchangeCardPhone);
        ApiService.saveCardPhoneSetting(context, JSON.toJSONString(phoneRuleBody), httpCallBack);
    }

}
