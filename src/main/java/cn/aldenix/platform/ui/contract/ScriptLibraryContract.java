/*
 * Contract for a grouped, paged script library. The Model first fetches the group columns, then
 * content for one group code and page. The isRefresh flag travels from the Presenter to the Model,
 * and the content callback carries a bare List rather than a ServiceEntities wrapper.
 */
package cn.aldenix.platform.ui.contract;

import android.content.Context;

import cn.aldenix.platform.bean.ScriptLibraryColumn;
import cn.aldenix.platform.bean.ScriptLibraryContent;
import cn.aldenix.platform.bean.ServiceEntities;
import cn.aldenix.platform.http.HttpCallBack;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface ScriptLibraryContract {

    interface Model {

        void getScriptLibraryGroup(Context context, HttpCallBack<ServiceEntities<ScriptLibraryColumn>> callBack);

        void getScriptLibrary(Context context,boolean isRefresh, String scriptGroupCode, int page, HttpCallBack<List<ScriptLibraryContent>> callBack);

    }

    interface Presenter {

        void getScriptLibraryGroup();

        void getScriptLibrary(boolean isRefresh);
    }

    interface View extends BaseView {

        void initGroupData(List<ScriptLibraryColumn> data);

        void notifyContentList();

        void finishRefresh();

        void setLoadMoreEnable( boolean enable);

    }
}
