/*
 * Backs the dynamic detail screen: loading one dynamic, deleting it, liking it, and publishing or
 * deleting comments, each delegated to ApiService. Loading, liking and commenting are scoped to
 * the default company from UserUtil. Both deletes go by id alone.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.bean.DynamicComment;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.body.DynamicCommentBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.DynamicDetailContract;

public class DynamicDetailModel implements DynamicDetailContract.Model {
    @Override
    public void getDynamicDetailInfo(Context context, Integer id, HttpCallBack<ServiceEntities<CompanyDynamic>> callBack) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        ApiService.getDynamicDetailInfo(context,company.getId(),id,callBack);
    }

    @Override
    public void deleteDynamic(Context context, Integer id, HttpCallBack<ServiceEntities<Void>> callBack) {
        ApiService.deleteDynamic(context, id, callBack);
    }

    @Override
    public void likeDynamic(Context context, Integer id) {
        Company company = UserUtil.getInstance().getDefaultCompany();
        // Passes no callback, so this method gives its caller no success or failure signal for the
        // like.
        ApiService.likeDynamic(context, company.getId(), id, null);
    }

    @Override
    public void publishDynamicComment(Context context, Integer id, String content, HttpCallBack<ServiceEntities<DynamicComment>> callBack) {

        Company company = UserUtil.getInstance().getDefaultCompany();
        // The comment body is built here from the id and the text, so callers never assemble a
        // DynamicCommentBody themselves. The id parameter becomes the dynamic id, not a comment
        // id.
        DynamicCommentBody body = new DynamicCommentBody();
        body.setCompanyId(company.getId());
        body.setDynamicId(id);
        body.setContent(content);
        ApiService.publishDynamicComment(context,body,callBack);
    }

    @Override
    public void deleteDynamicComment(Context context, Integer id, HttpCallBack<ServiceEntities<Void>> callBack) {
        ApiService.deleteDynamicComment(context,id,callBack);
    }
}
