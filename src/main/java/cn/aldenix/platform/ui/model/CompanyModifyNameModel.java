/*
 * Renames the default company held by UserUtil.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanyModifyNameContract;

public class CompanyModifyNameModel implements CompanyModifyNameContract.Model {

    /**
     * 修改企业名称
     * @param context
     * @param newName
     * @param httpCallBack
     */
    @Override
    public void modifyCompanyName(Context context, String newName, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // The id is read at call time, so the rename targets whichever company is default when the
        // call is made, and newName is passed on unchanged.
        ApiService.modifyCompanyName(context, UserUtil.getInstance().getDefaultCompany().getId(), newName, httpCallBack);
    }
}
