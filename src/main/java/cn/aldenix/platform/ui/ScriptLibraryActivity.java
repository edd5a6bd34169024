/*
 * Shows script columns across the top and the scripts of the selected column below, fed by
 * ScriptLibraryPresenter through the contract's view methods. initView creates and attaches the
 * presenter, then asks for the columns. initGroupData appends the personal column, selects the
 * first column and loads its scripts. Choosing another column sets the presenter's current id and
 * reloads from the start. Pull to refresh reloads as well, while load more fetches the next page
 * once the presenter enables it. The script list is the presenter's own list, so the adapter only
 * needs notifying, and tapping a script copies its text.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.ScriptLibraryColumn;
import cn.aldenix.platform.bean.ScriptLibraryContent;
import cn.aldenix.platform.ui.adapter.ScriptLibraryColumnAdapter;
import cn.aldenix.platform.ui.adapter.ScriptLibraryManageAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.ScriptLibraryContract;
import cn.aldenix.platform.ui.presenter.ScriptLibraryPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 话术库: 顶部为公司话术分组加上"我的话术"(自定义), 下方为所选分组的话术, 点击话术复制
 */
public class ScriptLibraryActivity extends BaseMvpActivity<ScriptLibraryPresenter> implements ScriptLibraryContract.View {

    /**
     * The presenter loads the user's own scripts for a column with this id.
     */
    private static final String CUSTOM_COLUMN_ID = "custom";

    @BindView(R.id.column_recycler_view)
    RecyclerView mColumnRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private ScriptLibraryColumnAdapter mColumnAdapter;
    private ScriptLibraryManageAdapter mContentAdapter;
    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent starter = new Intent(context, ScriptLibraryActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        if (AntiShake.check()) return;
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_script_library;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter must be attached before the first request, which is made at the end of
        // this method.
        mPresenter = new ScriptLibraryPresenter();
        mPresenter.attachView(this);

        mColumnRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; the columns arrive in initGroupData.
        mColumnAdapter = new ScriptLibraryColumnAdapter(null);
        mColumnRecyclerView.setAdapter(mColumnAdapter);
        mColumnAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the column that is already selected does nothing, so it is not reloaded.
            if (position == mColumnAdapter.getSelIndex()) return;
            mColumnAdapter.setSelIndex(position);
            // A full refresh redraws both the old and the new highlighted column.
            mColumnAdapter.notifyDataSetChanged();
            mPresenter.setCurrentId(mColumnAdapter.getItem(position).getId());
            // true asks for a fresh list from the start; the load-more path below passes false to
            // append.
            mPresenter.getScriptLibrary(true);
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The presenter's live list, so its clears and appends show after notifyContentList.
        mContentAdapter = new ScriptLibraryManageAdapter(mPresenter.getList(), false);
        mRecyclerView.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The presenter's list is the adapter's data, so the position picks the same item that
            // was tapped.
            ScriptLibraryContent content = mPresenter.getList().get(position);
            ViewTools.saveToPasteboard(mContext, content.getContent());
            ToastUtil.getInstance().show(mContext, getString(R.string.script_library_copied));
        });

        // Stays off until the presenter calls setLoadMoreEnable(true).
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getScriptLibrary(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getScriptLibrary(false);
            }
        });

        mPresenter.getScriptLibraryGroup();
    }

    @Override
    public void initGroupData(List<ScriptLibraryColumn> data) {
        // 公司分组之后是自己的话术
        ScriptLibraryColumn custom = new ScriptLibraryColumn();
        custom.setId(CUSTOM_COLUMN_ID);
        custom.setName(getString(R.string.script_library_custom));
        // The list is changed in place, so data must be non-null and mutable. With no company
        // columns, the personal column becomes the only one.
        data.add(custom);
        // Every column load resets the selection to the first column.
        mColumnAdapter.setSelIndex(0);
        mColumnAdapter.setNewData(data);
        // The first column's id becomes current: the first company column, or "custom" when the
        // server sent none.
        mPresenter.setCurrentId(data.get(0).getId());
        mPresenter.getScriptLibrary(true);
    }

    @Override
    public void notifyContentList() {
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Both are closed because the same call follows either a refresh or a load more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and shown once, however many times this is called.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
