/*
 * Lists, pins, shows or hides, and deletes card evaluations. Listing sends the default company id,
 * a caller-chosen show state and a page index. Each write wraps the evaluation id in an
 * EvaluateBody, adding the show flag when it changes visibility, serialises it with fastjson and
 * posts the JSON string through ApiService.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.bean.body.EvaluateBody;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.BusinessCardEvaluateManageContract;

import com.alibaba.fastjson.JSON;

public class BusinessCardEvaluateManageModel implements BusinessCardEvaluateManageContract.Model {
    @Override
    public void getEvaluateList(Context context, int showState, int pageIndex,
                                HttpCallBack<ServiceEntities<SlicePage<Evaluate>>> httpCallBack) {
        ApiService.getCardEvaluateList(context,
                UserUtil.getInstance().getDefaultCompany().getId(), showState, pageIndex, httpCallBack);
    }

    @Override
    public void setEvaluateTop(Context context,int evaluateId,
                                     HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // Pinning sends only the id; delete builds the same one-argument EvaluateBody, so the
        // endpoint alone tells the two apart.
        ApiService.setCardEvaluateTopState(context,
                JSON.toJSONString(new EvaluateBody(evaluateId)), httpCallBack);
    }

    @Override
    public void setEvaluateShow(Context context,int evaluateId, boolean show,
                                       HttpCallBack<ServiceEntities<Void>> httpCallBack) {
        // The two-argument constructor carries the requested visibility, e.g. id 42 with show
        // false asks for evaluation 42 to be hidden.
        ApiService.updateCardEvaluateShowState(context,
                JSON.toJSONString(new EvaluateBody(evaluateId, show)), httpCallBack);
    }

    @Override
    public void delEvaluate(Context context,int evaluateId,HttpCallBack<ServiceEntities<Void>> httpCallBack){
        ApiService.deleteCardEvaluate(context,
                JSON.toJSONString(new EvaluateBody(evaluateId)), httpCallBack);
    }
}
