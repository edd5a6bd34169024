/*
 * Backs a tool editing screen. init fills the view with every tool category from ToolKitOpenUtil
 * and with the user's current tools from UserUtil. submit stores the edited list through UserUtil,
 * then tells the view the edit succeeded.
 */
package cn.aldenix.platform.ui.presenter;

import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BasePresenter;
import cn.aldenix.platform.ui.contract.ToolKitEditContract;
import cn.aldenix.platform.utils.ToolKitOpenUtil;

import java.util.List;

public class ToolKitEditPresneter extends BasePresenter<ToolKitEditContract.View> implements ToolKitEditContract.Presenter {
    @Override
    public void init() {
        if (!isViewAttached()) return;
        List<AppToolType> moreToolTypeList = ToolKitOpenUtil.getAppToolTypeList();
        mView.initMoreTool(moreToolTypeList);
        List<AppTool> myTools = UserUtil.getInstance().getMyTools();
        mView.initMyTool(myTools);
    }

    @Override
    public void submit(List<AppTool> list) {
        if (!isViewAttached()) return;
        // Saving is called before editSuccess, so the view is notified only after the list has
        // been handed to UserUtil.
        UserUtil.getInstance().saveMyTools(list);
        mView.editSuccess();
    }
}
