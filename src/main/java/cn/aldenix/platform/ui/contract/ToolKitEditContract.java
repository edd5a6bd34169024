/*
 * Tool editing contract: the View takes tool types and the user's own tools to show. submit hands
 * back the edited list, with editSuccess as the View's completion hook.
 */
package cn.aldenix.platform.ui.contract;

import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface ToolKitEditContract {
    interface Presenter {
        void init();

        void submit(List<AppTool> myTools);
    }

    interface View extends BaseView {
        void initMoreTool(List<AppToolType> toolList);

        void initMyTool(List<AppTool> tools);

        void editSuccess();
    }
}
