/*
 * Shows a preview strip of the user's tools and a vertical list of all tool categories. The edit
 * button opens ToolKitEditActivity, and the presenter fills both lists through initMyTools and
 * initAllTools. The activity registers with EventBus on resume. When the sticky MessageEvent with
 * code 10006 arrives, it reloads both lists through the presenter and unregisters. onDestroy
 * unregisters if it is still registered.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.AppTool;
import cn.aldenix.platform.bean.AppToolType;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.ui.adapter.ToolMineAdapter;
import cn.aldenix.platform.ui.adapter.ToolMoreAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.ToolKitListContract;
import cn.aldenix.platform.ui.presenter.ToolsListPresenter;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的工具列表界面
 */
public class ToolKitListActivity extends BaseMvpActivity<ToolsListPresenter> implements ToolKitListContract.View {
    @BindView(R.id.my_tool_list)
    RecyclerView mToolsList;

    @BindView(R.id.more_tool_list)
    RecyclerView mMoreToolsList;

    public static void start(Context context) {
        Intent intent = new Intent(context, ToolKitListActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.text_edit)
    public void onEditClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        ToolKitEditActivity.start(this);
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new ToolsListPresenter();
        mPresenter.attachView(this);
        // Horizontal strip; the third argument true is passed as the reverse-layout setting.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        mToolsList.setLayoutManager(linearLayoutManager);
        mMoreToolsList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mToolsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A negative left offset of 5 dp pulls each item 5 dp onto its neighbour so the
                // icons overlap; the right offset is 0.
                outRect.left = -ViewTools.dp2px(mContext, 5);
                outRect.right = 0;
            }
        });
        mPresenter.initTools();
    }

    @Override
    public void initMyTools(List<AppTool> list) {
        // Shows at most seven tools: with 9, only the first 7 are kept.
        if (list.size() > 7) {
            list = list.subList(0, 7);
        }
        AppTool appTool =new AppTool();
        appTool.setResId(R.drawable.ic_dott);
        appTool.setDrawableName("ic_dott");
        // Appends the ic_dott item, then reverses the list, so it moves to index 0 and the tools
        // follow in reverse order; with 7 tools the adapter gets 8 items.
        list.add(appTool);
        Collections.reverse(list);
        mToolsList.setAdapter(new ToolMineAdapter(R.layout.item_tool_my, list));
    }

    @Override
    public void initAllTools(List<AppToolType> list) {
        ToolMoreAdapter toolThemeAdapter = new ToolMoreAdapter(R.layout.item_tool_type,list);
        mMoreToolsList.setAdapter(toolThemeAdapter);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check stops a double registration, since onResume runs on every return
        // to this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only code 10006, which ToolKitEditActivity posts after a successful submit, triggers a
        // reload; other codes are ignored.
        if (event.getMsg_code() == 10006) {
            mPresenter.initTools();
            // Unregisters once the reload is requested; the next onResume registers again.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public Context getHttpTag() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tool_list;
    }
}
