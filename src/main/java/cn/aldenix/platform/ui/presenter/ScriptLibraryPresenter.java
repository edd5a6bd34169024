/*
 * Loads a paged list of scripts for the selected group into a list the view reads through getList.
 * getScriptLibraryGroup fetches the groups and makes the first one current. setCurrentId or a
 * reload then resets paging, and each successful getScriptLibrary call appends one page and
 * advances page. A generation counter ties each request to the list state it was issued against,
 * so a late response after a switch or reload is dropped instead of being appended to the new
 * list.
 */
package cn.aldenix.platform.ui.presenter;

import android.text.TextUtils;

import cn.aldenix.platform.bean.ScriptLibraryColumn;
import cn.aldenix.platform.bean.ScriptLibraryContent;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.ScriptLibraryContract;
import cn.aldenix.platform.ui.model.ScriptLibraryModel;

import java.util.ArrayList;
import java.util.List;

public class ScriptLibraryPresenter extends BasePresenter<ScriptLibraryContract.View> implements ScriptLibraryContract.Presenter {
    /**
     * When the current group has this id, the model is called with its boolean flag set to true.
     */
    private static final String CUSTOM_SCRIPT_LIBRARY_ID = "custom";

    private String currentId;
    /**
     * Handed to the view through getList, so it is cleared and filled in place rather than
     * replaced.
     */
    private List<ScriptLibraryContent> list = new ArrayList<>();
    /**
     * Zero-based index of the next page to request; it advances only after a page is accepted.
     */
    private int page = 0;
    /**
     * Bumped whenever the list is dropped, so a response from an earlier load is ignored.
     */
    private int loadGeneration = 0;

    private ScriptLibraryContract.Model model = new ScriptLibraryModel();

    /**
     * Switching group empties the list at once and invalidates requests still in flight. It does
     * not start a load, so getScriptLibrary must follow.
     */
    public void setCurrentId(String currentId) {
        this.currentId = currentId;
        loadGeneration++;
        page = 0;
        list.clear();
        mView.notifyContentList();
    }

    public List<ScriptLibraryContent> getList() {
        return list;
    }

    @Override
    public void getScriptLibrary(boolean reload) {
        if (!isViewAttached()) return;
        if (reload) {
            loadGeneration++;
            page = 0;
            list.clear();
            mView.notifyContentList();
        }
        // With no group selected nothing is requested, but the refresh indicator is still closed.
        if (TextUtils.isEmpty(currentId)) {
            mView.finishRefresh();
            return;
        }
        // Captured for each request. For example, a page-0 request issued at generation 3 is
        // discarded if the user switches groups, moving the count to 4, before it returns.
        final int requestGeneration = loadGeneration;
        model.getScriptLibrary(mView.getHttpTag(), CUSTOM_SCRIPT_LIBRARY_ID.equals(currentId), currentId, page, new HttpCallBack<List<ScriptLibraryContent>>() {
            @Override
            public void onFinish() {
                // Runs for stale responses too, so the refresh indicator always closes.
                mView.finishRefresh();
            }

            @Override
            public void onSuccess(List<ScriptLibraryContent> scriptLibraryContents) {
                if (requestGeneration != loadGeneration) return;
                list.addAll(scriptLibraryContents);
                page++;
                mView.notifyContentList();
                // Load-more stays on only after a full page of 20: 20 items enables it, 13
                // disables it.
                mView.setLoadMoreEnable(scriptLibraryContents.size() == 20);
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }

    @Override
    public void getScriptLibraryGroup() {
        if (!isViewAttached()) return;
        model.getScriptLibraryGroup(mView.getHttpTag(), new HttpCallBack<ServiceEntities<ScriptLibraryColumn>>() {
            @Override
            public void onSuccess(ServiceEntities<ScriptLibraryColumn> serviceEntities) {
                if(serviceEntities == null || serviceEntities.getEntities() == null){
                    // Routed through this callback's own onError, so the view sees it like a
                    // request failure with code -1.
                    onError(-1, "数据异常");
                }else{
                    List<ScriptLibraryColumn> serviceEntitiesEntities = serviceEntities.getEntities();
                    if (serviceEntitiesEntities.size() != 0) {
                        // Only sets the current group; the list itself is loaded by a later
                        // getScriptLibrary call. An empty group list leaves currentId unchanged.
                        currentId = serviceEntitiesEntities.get(0).getId();
                    }
                    mView.initGroupData(serviceEntitiesEntities);
                }
            }

            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onError(errorCode, msg);
            }
        });
    }
}
