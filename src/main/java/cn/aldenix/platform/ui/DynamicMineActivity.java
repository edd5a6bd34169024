/*
 * Shows a paged, pull-to-refresh list of CompanyDynamic items; tapping a row opens its detail, and
 * tapping its media opens the video or image viewer. initView binds the views, attaches the
 * presenter, registers for EventBus, wires mRefreshLayout to the presenter's refreshList and
 * loadList, builds the adapter over the presenter's initial list and starts the first load with
 * autoRefresh. The presenter reports back through the View callbacks below. From registration in
 * initView until onDestroy, MessageEvents can remove one row or reload the whole list.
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
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.ui.adapter.DynamicMineAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.DynamicMineContract;
import cn.aldenix.platform.ui.presenter.DynamicMinePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * - 活动列表
 *
 */
public class DynamicMineActivity extends BaseMvpActivity<DynamicMinePresenter> implements
        DynamicMineContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_empty)
    View                    vEmpty;

    private DynamicMineAdapter mAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, DynamicMineActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_create)
    public void createDynamic(View view) {
        // A true result from AntiShake.check for this view's id drops the tap, so a fast double
        // tap opens one create screen.
        if (AntiShake.check(view.getId()))
            return;
        DynamicCreateActivity.start(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_mine;
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
        mPresenter = new DynamicMinePresenter();
        mPresenter.attachView(this);

        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception; because the subscriber is sticky, any last sticky MessageEvent already posted
        // is delivered when register runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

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
        // refreshList passes no data and only calls notifyDataSetChanged, so rows change through
        // the list taken from getInitList here.
        mAdapter = new DynamicMineAdapter(R.layout.item_dynamic_mine, mPresenter.getInitList());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final CompanyDynamic item = mAdapter.getItem(position);
            if (item == null)
                return;
            switch (view.getId()) {
                case R.id.view_media:
                    // Type 3 plays the item's video from the network; any other type shows the
                    // first entry of getDynamicImage in the photo viewer.
                    if (item.getType() == 3) {
                        // 视频
                        VideoPlayerActivity.startFormNet(mContext, item.getVideo());
                    } else {
                        PhotoViewActivity.startFromNet(mContext, "", item.getDynamicImage().get(0).getUrl());
                    }
                    break;
            }
        });
        // A tap on the row opens the detail screen for the item's id; a null item from getItem is
        // ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final CompanyDynamic item = mAdapter.getItem(position);
            if (item == null)
                return;

            DynamicDetailActivity.start(mContext, item.getId());

        });
        // autoRefresh runs onRefresh above, so the first load takes the same path as a pull-down;
        // the listener and adapter must already be in place.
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
        // Both are ended because hideLoading gives no hint of whether a refresh or a load-more is
        // running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtil.getInstance().showCenter(mContext, message);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the adapter can be changed directly; codes other than the two
     * handled here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(MessageEvent event) {
        switch (event.getMsg_code()) {
            case 10007:
                // remove the deleted item from the list
                if (event.getObj() != null && event.getObj() instanceof Integer) {
                    // Scans the rows in order and removes only the first whose id equals
                    // dynamicId, comparing Integer values rather than objects. For example, an
                    // event carrying 42 when row 2 has that id calls mAdapter.remove(2), and the
                    // loop stops. A null or non-Integer object changes nothing.
                    Integer dynamicId = (Integer) event.getObj();
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        CompanyDynamic data = mAdapter.getItem(i);
                        if (data != null && dynamicId.equals(data.getId())) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                }
                break;
            case 10008:
                // Reloads through the same presenter call a pull-down makes, without going through
                // mRefreshLayout.
                mPresenter.refreshList();
                break;
        }
    }

}
