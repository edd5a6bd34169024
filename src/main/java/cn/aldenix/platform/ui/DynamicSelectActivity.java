/*
 * Lets the user pick one item from a paged, pull-to-refresh list and returns its id to the
 * activity that started this screen for a result. initView wires mRefreshLayout to the presenter's
 * refreshList and loadList, builds the adapter over the presenter's initial list, and starts the
 * first load with autoRefresh. A row tap records the selection in the adapter and enables the
 * submit button. submit then asks the presenter for the id at that position and returns it.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.adapter.DynamicSelectAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.DynamicSelectContract;
import cn.aldenix.platform.ui.presenter.DynamicSelectPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * - 活动选择
 *
 */
public class DynamicSelectActivity extends BaseMvpActivity<DynamicSelectPresenter> implements
        DynamicSelectContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.view_empty)
    View                    vEmpty;
    @BindView(R.id.btn_submit)
    Button                  btnSubmit;

    private DynamicSelectAdapter mAdapter;

    /**
     * Starts for a result, so the caller's onActivityResult gets requestCode with RESULT_OK from
     * submit, or the default RESULT_CANCELED when back finishes without setting a result.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, DynamicSelectActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // A true result from AntiShake.check drops the click, so a double tap cannot submit twice.
        if (AntiShake.check())
            return;
        // A value of -1 from getSelectPosition means no row is chosen yet, so submit does nothing.
        if (mAdapter.getSelectPosition() == -1)
            return;

        final String activityId = mPresenter.getSelectResult(mAdapter.getSelectPosition());
        // The launching intent is reused as the result, carrying the chosen id under "extra_data".
        Intent data = getIntent();
        data.putExtra("extra_data", activityId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_select;
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
        mPresenter = new DynamicSelectPresenter();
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
        mAdapter = new DynamicSelectAdapter(mPresenter.getInitList());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);

            // Only the first selection changes the button, enabling it and setting its text; later
            // taps just move the selection.
            if (!btnSubmit.isEnabled()) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText(R.string.select_ok_push_it_now);
            }
        });
        // autoRefresh fires onRefresh above, so the first page loads the same way as a pull-down.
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
        // Finishes both, since this callback does not say whether a refresh or a load-more ended.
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

}
