/*
 * Gathers what the card share screen needs: a mini-program QR code for the current user and
 * default company, the mini-program config for that company, and a share-count report. All three
 * read the company from UserUtil at call time.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.MpConfig;
import cn.aldenix.platform.bean.MpQrCodeInfo;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardShareContarct;

public class BusinessCardShareModel implements BusinessCardShareContarct.Model {
    @Override
    public void getMpQrCode(Context context, HttpCallBack<ServiceEntities<MpQrCodeInfo>> httpCallBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        UserBasicInfo userBasicInfo = UserUtil.getInstance().getUserInfo();
        // The QR request needs both ids, so UserUtil must hold a user as well as a default
        // company.
        ApiService.getCardMpQrCode(context, company.getId(), userBasicInfo.getId(), httpCallBack);
    }

    @Override
    public void getMpAppid(Context context, HttpCallBack<ServiceEntities<MpConfig>> httpCallBack) {
        ApiService.getMpConfig(context, UserUtil.getInstance().getDefaultCompany().getId(), httpCallBack);
    }

    @Override
    public void shareStatistics(Context context) {
        // No callback is passed, so the caller gets no result or error from this report.
        ApiService.postEmployeeCardShare(context, UserUtil.getInstance().getDefaultCompany().getId());
    }
}
