/*
 * Pages through two form lists of the default company: the one returned by getFormList and the one
 * returned by getReceivedFormList. Both take the same next cursor and callback type and differ
 * only in the ApiService call they make. The company id is read from UserUtil on each call.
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
import cn.aldenix.platform.ui.contract.FormListContract;

public class FormListModel implements FormListContract.Model {

    @Override
    public void getFormList(Context context, int next, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getFormList(context, company.getId(), next, callBack);
    }

    @Override
    public void getReceivedFormList(Context context, int next, HttpCallBack<ServiceEntities<EntityPage<FormItem>>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getReceivedFormList(context,company.getId(),next, callBack);
    }
}
