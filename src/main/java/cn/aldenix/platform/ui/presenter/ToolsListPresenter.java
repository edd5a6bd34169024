/*
 * Fills a tool list screen in one step: all tool categories from ToolKitOpenUtil, then the user's
 * own tools from UserUtil, with nothing sent or saved. It reads the same sources as
 * ToolKitEditPresneter's init.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.ToolKitListContract;
import cn.aldenix.platform.utils.ToolKitOpenUtil;

import java.util.List;

public class ToolsListPresenter extends BasePresenter<ToolKitListContract.View> implements ToolKitListContract.Presenter {

    @Override
    public void initTools() {
        if (!isViewAttached()) return;
        List<AppToolType> moreToolTypeList = ToolKitOpenUtil.getAppToolTypeList();
        mView.initAllTools(moreToolTypeList);
        List<AppTool> myTools = UserUtil.getInstance().getMyTools();
        mView.initMyTools(myTools);
    }
}
