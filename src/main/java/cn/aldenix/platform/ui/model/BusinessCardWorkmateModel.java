/*
 * Lists colleagues for the default company and adds them to or removes them from the recommended
 * set. Both writes use the same ApiService call, setRecommendWorkmate, whose boolean picks adding
 * (true) or removing (false). The RecommendWorkmateBody is sent as an object, not as a JSON
 * string.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.bean.body.RecommendWorkmateBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardWorkmateContract;

import java.util.List;

public class BusinessCardWorkmateModel implements BusinessCardWorkmateContract.Model {
    @Override
    public void getWorkmateList(Context context, int showState,HttpCallBack<ServiceEntities<SlicePage<Workmate>>> httpCallBack) {
        ApiService.getWorkmateList(context, UserUtil.getInstance().getDefaultCompany().getId(), showState, httpCallBack);
    }

    @Override
    public void cancelRecommendWorkmate(Context context, Long employeeId, HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        RecommendWorkmateBody body = new RecommendWorkmateBody();
        // Cancelling fills only the single employee id; unlike recommending, no company id is set.
        body.setId(employeeId);
        ApiService.setRecommendWorkmate(context, false, body, httpCallBack);
    }

    @Override
    public void recommendWorkmate(Context context, List<Long> selectWorkmates,HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        RecommendWorkmateBody body = new RecommendWorkmateBody();
        Company company = UserUtil.getInstance().getDefaultCompany();
        // Recommending sends a list of ids, so several colleagues are added in one request.
        body.setIds(selectWorkmates);
        body.setCompanyId(company.getId());
        ApiService.setRecommendWorkmate(context, true, body, httpCallBack);
    }
}
