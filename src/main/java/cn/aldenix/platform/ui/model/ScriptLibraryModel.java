/*
 * Loads script library data for the presenter. The group list is keyed by the default company's
 * id, while script content comes from one of two endpoints with different reply shapes. Each
 * endpoint reply goes through an adapter callback, which unwraps it to a plain list, so the caller
 * always receives List<ScriptLibraryContent> or an error, with start and finish passed through.
 */
package cn.aldenix.platform.ui.model;

import android.content.Context;

import cn.aldenix.platform.bean.Result;
import cn.aldenix.platform.bean.ScriptLibraryColumn;
import cn.aldenix.platform.bean.ScriptLibraryContent;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.bean.SlicePage;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.ApiService;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.contract.ScriptLibraryContract;

import java.util.List;

public class ScriptLibraryModel implements ScriptLibraryContract.Model {
    @Override
    public void getScriptLibraryGroup(Context context, HttpCallBack<ServiceEntities<ScriptLibraryColumn>> httpCallBack) {
        // The company id is sent as a string, so an id of 12 goes out as "12".
        Integer companyId = UserUtil.getInstance().getDefaultCompany().getId();
        ApiService.getTalkingSkillGroup(context, String.valueOf(companyId), httpCallBack);
    }

    @Override
    public void getScriptLibrary(Context context, boolean isCustomGroup, String id, int position, HttpCallBack<List<ScriptLibraryContent>> httpCallBack) {
        // Custom groups are fetched by the signed-in user's id and ignore the id argument; every
        // other group is fetched by that group id.
        if (isCustomGroup) {
            Long userId = UserUtil.getInstance().getUserInfo().getId();
            ApiService.getCustomTalkingSkill(context, String.valueOf(userId), position, new HttpCallBack<Result<List<ScriptLibraryContent>>>() {
                @Override
                public void onSuccess(Result<List<ScriptLibraryContent>> entities) {
                    // A reply that reports failure is routed into this adapter's own onError with
                    // code -1 and the server's info text, so the caller sees one error path for
                    // both transport and business failures.
                    if(entities.isSuccess()){
                        httpCallBack.onSuccess(entities.getResultData());
                    }else{
                        onError(-1, entities.getInfo());
                    }
                }

                @Override
                public void onStart() {
                    httpCallBack.onStart();
                }

                @Override
                public void onFinish() {
                    httpCallBack.onFinish();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    httpCallBack.onError(errorCode,errorMessage);
                }
            });
        } else {
            ApiService.getTalkingSkill(context, id, position, new HttpCallBack<ServiceEntities<SlicePage<ScriptLibraryContent>>>() {
                @Override
                public void onStart() {
                    httpCallBack.onStart();
                }

                @Override
                public void onSuccess(ServiceEntities<SlicePage<ScriptLibraryContent>> entities) {
                    // A null reply, a null entity list or an empty one becomes error -1 with a
                    // fixed message instead of throwing at get(0).
                    if (entities == null || entities.getEntities() == null || entities.getEntities().size() == 0) {
                        onError(-1, "数据异常");
                        return;
                    }

                    // Only the first slice page is read; its content list is what the caller gets.
                    SlicePage<ScriptLibraryContent> slicePage = entities.getEntities().get(0);
                    httpCallBack.onSuccess(slicePage.getContent());
                }

                @Override
                public void onFinish() {
                    httpCallBack.onFinish();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    httpCallBack.onError(errorCode,errorMessage);
                }
            });
        }
    }
}
