/*
 * Shows a pageable list of activity forms, lets the user mark one row, and returns that row's id
 * to the caller. initView binds the views, creates and attaches the presenter, gives the adapter
 * the presenter's list and starts the first refresh. From then on the presenter drives the screen
 * through the View callbacks: paging state, notifyList, hideListLoading and onError. The selected
 * row is held by the adapter; submit reads it and asks the presenter to turn that position into an
 * id.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.adapter.FormSelectListAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.FormSelectListContract;
import cn.aldenix.platform.ui.presenter.FormSelectListPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FormSelectListActivity extends BaseMvpActivity<FormSelectListPresenter> implements FormSelectListContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private FormSelectListAdapter mAdapter;

    /**
     * The caller receives the result in onActivityResult under requestCode, with the chosen id in
     * "extra_data".
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FormSelectListActivity.class), requestCode);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (AntiShake.check())
            return;
        // A position of -1 means no row has been picked yet, so submit does nothing.
        if (mAdapter.getSelectPosition() == -1)
            return;
        String id = mPresenter.getSelectResult(mAdapter.getSelectPosition());
        // The launch intent is reused as the result, so any extras the caller passed in come back
        // alongside "extra_data".
        Intent data = getIntent();
        data.putExtra("extra_data", id);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new FormSelectListPresenter();
        mPresenter.attachView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the presenter's own list object, so rows the presenter adds or
        // clears appear once notifyList runs.
        mAdapter = new FormSelectListAdapter(mPresenter.getActivityFormList());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
            // The button is enabled and relabelled only on the first pick; later taps just move
            // the selection.
            if (!btnSubmit.isEnabled()) {
                btnSubmit.setEnabled(true);
                btnSubmit.setText(R.string.select_ok_push_it_now);
            }
        });
        View view = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(R.string.activity_form_empty_tip);
        mAdapter.setEmptyView(view);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                mPresenter.refreshList();
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                mPresenter.loadList();
            }
        });
        // autoRefresh fires onRefresh, so the first page loads through the same path as a
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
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
    public void hideListLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void notifyList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.getInstance().show(mContext, message);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_form_select;
    }
}
