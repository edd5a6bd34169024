/*
 * Saves or deletes a card education entry and reloads the full card info. Each write serialises
 * the EducationBody to a JSON string with fastjson before handing it to ApiService, and the
 * caller's callback receives the result.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.EducationBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardEducationAddContract;

import com.alibaba.fastjson.JSON;

public class BusinessCardEducationAddModel implements BusinessCardEducationAddContract.Model {
    @Override
    public void submitEducationInfo(Context context, EducationBody educationBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        ApiService.saveCardEducationInfo(context, JSON.toJSONString(educationBody),httpCallBack);
    }

    @Override
    public void deleteEducationInfo(Context context, EducationBody educationBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // Deletion serialises the whole body just as saving does; only the ApiService method
        // differs.
        ApiService.deleteCardEducationInfo(context, JSON.toJSONString(educationBody),httpCallBack);
    }

    @Override
    public void getAllInfo(Context context, HttpCallBack<ServiceEntities<UserInfo>> httpCallBack) {
        // Unlike the two writes, this read takes the company id from UserUtil's default company
        // rather than from a body.
        ApiService.getAllCardInfo(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }
}
