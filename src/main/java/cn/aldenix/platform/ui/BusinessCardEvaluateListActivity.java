/*
 * Shows a paged list of evaluations with pull-to-refresh and load-more. initView sets up an empty
 * adapter and routes refresh to the presenter's refreshEvaluateList and load-more to
 * loadEvaluateList. It then starts an automatic refresh for the first page. The presenter answers
 * through initList to replace the data, notifyData to redraw in place, and hasNextPage/noNextPage
 * to toggle load-more. hideLoading ends whichever spinner was running.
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
import cn.aldenix.platform.bean.Evaluate;
import cn.aldenix.platform.ui.adapter.EvaluateListAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardEvaluateListContract;
import cn.aldenix.platform.ui.presenter.BusinessCardEvaluateListPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardEvaluateListActivity extends BaseMvpActivity<BusinessCardEvaluateListPresenter>
        implements BusinessCardEvaluateListContract.View{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private EvaluateListAdapter mAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, BusinessCardEvaluateListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both spinners are finished because this callback is not told which one was running.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onError(int code, String msg) {
        // Errors are only shown as a toast with the given message.
        ToastUtil.getInstance().show(this,msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_evaluate_list;
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        this.finish();
    }

    @OnClick(R.id.tv_manage)
    public void manage(View view) {
        // A true result from AntiShake.check for this id ignores the tap on manage.
        if (AntiShake.check(view.getId())) {
            return;
        }
        BusinessCardEvaluateManageActivity.start(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardEvaluateListPresenter();
        mPresenter.attachView(this);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Starts with an empty list so the adapter exists before any data arrives; the first page
        // comes from the autoRefresh below.
        mAdapter = new EvaluateListAdapter(R.layout.item_evaluate_other,new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshEvaluateList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadEvaluateList();
            }
        });
        // Must follow the listener setup, because autoRefresh triggers onRefresh, and that is what
        // requests the first page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initList(List<Evaluate> evaluateList) {
        // setNewData swaps the adapter's whole list for evaluateList.
        mAdapter.setNewData(evaluateList);
    }

    @Override
    public void notifyData() {
        // Redraws without swapping lists, for changes to the list the adapter already holds.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noNextPage() {
        // Turns off load-more, so pulling up at the end no longer calls loadEvaluateList until
        // hasNextPage turns it back on.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hasNextPage() {
        mRefreshLayout.setEnableLoadMore(true);
    }
}
