/*
 * Reads the reference tag groups for a given company and submits the employee's chosen tags.
 * Unlike most models, getTags takes the company id from the caller instead of UserUtil. submitTags
 * serialises the EmployeeTagBody to JSON with fastjson before sending it, and results reach the
 * caller's callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.EmployeeTagGroup;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.EmployeeTagBody;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardTagContract;

import com.alibaba.fastjson.JSON;

public class BusinessCardTagModel implements BusinessCardTagContract.Model {
    @Override
    public void getTags(Context context, int companyId, HttpCallBack<ServiceEntities<EmployeeTagGroup>> httpCallBack) {
        ApiService.getCardReferenceTags(context, companyId, httpCallBack);
    }

    @Override
    public void submitTags(Context context, EmployeeTagBody employeeTagBody, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        ApiService.updateCardTag(context, JSON.toJSONString(employeeTagBody), httpCallBack);
    }
}
