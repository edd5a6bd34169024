/*
 * Fetches one page of the default company's forms for a selection list. It makes the same
 * ApiService.getFormList call as FormListModel, with the caller's next cursor and callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.EntityPage;
import cn.aldenix.platform.bean.FormItem;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.FormSelectListContract;

public class FormSelectListModel implements FormSelectListContract.Model {
    @Override
    public void getFormList(Context context, int next, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getFormList(context, company.getId(), next, callBack);
    }
}
