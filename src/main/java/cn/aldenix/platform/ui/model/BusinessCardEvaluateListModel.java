/*
 * Loads one page of card evaluations for the default company, passing the caller's page index and
 * callback on to ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardEvaluateListContract;

public class BusinessCardEvaluateListModel implements BusinessCardEvaluateListContract.Model {
    @Override
    public void getEvaluateList(Context context,int pageIndex,HttpCallBack<ServiceEntities<SlicePage<Evaluate>>> httpCallBack){
        // The show-state argument is fixed at 1 here, whereas the manage model passes a
        // caller-chosen value to the same call.
        ApiService.getCardEvaluateList(context, UserUtil.getInstance().getDefaultCompany().getId(), 1,pageIndex,httpCallBack);
    }

}
