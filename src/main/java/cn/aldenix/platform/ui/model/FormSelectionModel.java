/*
 * Fetches a page of forms for the default company through ApiService.getFormList, with the same
 * effect as the other form list models. The page is chosen by next, and the company is read from
 * UserUtil each time.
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
import cn.aldenix.platform.ui.contract.FormSelectionContract;

public class FormSelectionModel implements FormSelectionContract.Model {
    @Override
    public void getFormList(Context context, int next, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getFormList(context, company.getId(), next, callBack);
    }
}
