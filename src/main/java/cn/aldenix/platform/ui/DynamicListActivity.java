/*
 * Shows a paged, pull-to-refresh list of CompanyDynamic items and sends taps on each row's media,
 * share and task buttons to other screens. initView binds the views and attaches a new presenter.
 * It then wires mRefreshLayout so a pull-down calls refreshList and a pull-up calls loadList,
 * builds the adapter over the presenter's initial list, and starts the first load with
 * autoRefresh. The presenter answers through the View callbacks below: refreshList redraws rows,
 * hasNextPage and noNextPage toggle load-more, the empty-tip pair swaps the empty view and the
 * list, and hideLoading ends whatever refresh or load-more is running.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDynamic;
import cn.aldenix.platform.ui.adapter.DynamicListAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.DynamicListContract;
import cn.aldenix.platform.ui.presenter.DynamicListPresenter;
import cn.aldenix.platform.utils.BusinessShareUtil;
import cn.aldenix.platform.utils.ShareUtil;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ToolKitOpenUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * - 活动列表
 *
 */
public class DynamicListActivity extends BaseMvpActivity<DynamicListPresenter> implements
        DynamicListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_empty)
    View                    vEmpty;

    private DynamicListAdapter mAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, DynamicListActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_create)
    public void createDynamic(View view) {
        // A true result from AntiShake.check for this button's id drops the tap, so a quick repeat
        // tap opens only one create screen.
        if (AntiShake.check(view.getId()))
            return;
        DynamicCreateActivity.start(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_list;
    }

    @Override
    public void initView() {

        // Binding comes first because the refresh listener, layout manager and adapter set below
        // all go on bound views.
        ButterKnife.bind(this);
        mPresenter = new DynamicListPresenter();
        mPresenter.attachView(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadList();
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter holds the list returned by getInitList; refreshList below passes no data and
        // only calls notifyDataSetChanged, so new rows reach the screen through this list.
        mAdapter = new DynamicListAdapter(R.layout.item_dynamic_material_more, mPresenter.getInitList());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final CompanyDynamic item = mAdapter.getItem(position);
            // A null item from getItem ends the handler without opening anything.
            if (item == null)
                return;
            switch (view.getId()) {
                case R.id.view_media:
                    // Type 3 items play their video from the network; every other type opens the
                    // first image of getDynamicImage in the photo viewer.
                    if (item.getType() == 3) {
                        // 视频
                        VideoPlayerActivity.startFormNet(mContext, item.getVideo());
                    } else {
                        PhotoViewActivity.startFromNet(mContext, "", item.getDynamicImage().get(0).getUrl());
                    }
                    break;
                case R.id.btn_share:
                    BusinessShareUtil.dynamicShare(mContext, item);
                    break;
                case R.id.btn_task:
                    Integer dynamicId = item.getId();
                    ToolKitOpenUtil.openInitiateTask(mContext, "4", String.valueOf(dynamicId));
                    break;
            }
        });
        // autoRefresh shows the refresh header and fires onRefresh above, so the first page loads
        // by the same path as a pull-down; it must come after the listener and adapter are set.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void refreshList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noNextPage() {
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hasNextPage() {
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Nothing is drawn here; mRefreshLayout's header and footer show progress while it refreshes
     * or loads more.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showEmptyTip() {
        vEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyTip() {
        vEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Both are finished because this one callback ends either a refresh or a load-more and
        // carries no hint of which one ran.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtil.getInstance().showCenter(mContext, message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also passed to ShareUtil after the default
        // handling.
        ShareUtil.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

}
