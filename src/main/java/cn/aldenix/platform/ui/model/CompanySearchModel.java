/*
 * Searches companies by keyword one page at a time and returns a SlicePage of Company through the
 * callback.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.CompanySearchContract;

public class CompanySearchModel implements CompanySearchContract.Model {

    /**
     * 搜索公司
     *
     * @param context
     * @param keyword
     */
    @Override
    public void searchCompanys(Context context, String keyword, int page, HttpCallBack<ServiceEntities<SlicePage<Company>>> httpCallBack) {
        // Nothing is read from UserUtil, so this call needs no default company, and page is passed
        // as given.
        ApiService.searchCompanys(context, keyword, page, httpCallBack);
    }
}
