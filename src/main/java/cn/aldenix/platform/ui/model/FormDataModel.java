/*
 * Loads the submitted data of one form entry, identified by the caller's id, within the default
 * company from UserUtil. ApiService delivers the result to the caller's callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.FormData;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.FormDataContract;

public class FormDataModel implements FormDataContract.Model {
    @Override
    public void getFormData(Context context, Integer id, HttpCallBack<ServiceEntities<FormData>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getFormSubmitData(context, company.getId(), id, callBack);
    }
}
