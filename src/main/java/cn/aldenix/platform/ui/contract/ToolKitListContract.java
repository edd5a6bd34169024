/*
 * Read-only tool listing: a single presenter call, initTools, pairs with View hooks for the user's
 * own tools and a list of AppToolType entries.
 */
package cn.aldenix.platform.ui.contract;

import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.ui.base.BaseView;

import java.util.List;

public interface ToolKitListContract {
    interface Presenter {

        void initTools();
    }

    interface View extends BaseView {

        void initMyTools(List<AppTool> tools);

        void initAllTools(List<AppToolType> toolList);

    }
}
