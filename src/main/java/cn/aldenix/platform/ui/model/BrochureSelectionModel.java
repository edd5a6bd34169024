/*
 * Fetches one page of brochures for the current default company, passing the page number and
 * callback on to ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BrochureSelectionContract;

public class BrochureSelectionModel implements BrochureSelectionContract.Model {
    @Override
    public void getBrochureList(Context context,int page,HttpCallBack<ServiceEntities<SlicePage<Brochure>>> httpCallBack){
         // The company id is read from UserUtil on every call, so each page request uses whichever
         // company is the default at that moment.
         ApiService.getBrochureList(context, UserUtil.getInstance().getDefaultCompany().getId(),page,httpCallBack);
    }
}
