/*
 * Shows a paged list of recommended colleagues, with the adapter built on the presenter's list so
 * the activity only redraws when told. The presenter turns paging on or off through hasNextPage
 * and noNextPage. Adding opens the employee picker and waits for its result. Cancelling sends the
 * row's position along, so that row alone can be removed when the presenter reports success.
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
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.Workmate;
import cn.aldenix.platform.ui.adapter.BusinessCardWorkmateAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardWorkmateContract;
import cn.aldenix.platform.ui.presenter.BusinessCardWorkmatePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The colleagues recommended on the card: add picks them in the employee selection screen,
 * cancel on a row drops one.
 */
public class BusinessCardWorkmateActivity extends BaseMvpActivity<BusinessCardWorkmatePresenter>
        implements BusinessCardWorkmateContract.View {

    /**
     * Identifies the employee picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_EMPLOYEE = 1021;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private BusinessCardWorkmateAdapter mAdapter;

    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent starter = new Intent(context, BusinessCardWorkmateActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void addWorkmate(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The picked employees come back through onActivityResult.
        CompanyEmployeeSelectActivity.start(this, REQUEST_CODE_SELECT_EMPLOYEE, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_workmate;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardWorkmatePresenter();
        mPresenter.attachView(this);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter starts from the presenter's list, and the presenter's later changes appear
        // through refreshList and onCancelSuccess.
        mAdapter = new BusinessCardWorkmateAdapter(mPresenter.getInitList());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the cancel button in a row acts, and other child clicks are ignored.
            if (view.getId() == R.id.tv_cancel) {
                Workmate workmate = mAdapter.getItem(position);
                // The position is taken at tap time and passed on so onCancelSuccess can remove
                // that row.
                mPresenter.cancelRecommend(workmate.getWorkmateEmployeeId(), position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh passes true and load more passes false, so the flag alone tells the
                // presenter which of the two asked.
                mPresenter.loadList(true);
            }
        });
        // Starts the first load through onRefresh, with the pull indicator showing.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_EMPLOYEE && resultCode == RESULT_OK && data != null) {
            List<UserInfo> selected = CompanyEmployeeSelectActivity.getResult(data);
            // An empty pick sends nothing.
            if (selected.isEmpty()) {
                return;
            }
            // Copies the picks into a list of the base type the presenter takes, which compiles
            // because UserInfo is a UserBasicInfo.
            mPresenter.recommend(new ArrayList<UserBasicInfo>(selected));
        }
    }

    @Override
    public void refreshList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishListLoading() {
        // Both indicators are stopped, since the call does not say whether a refresh or a load
        // more ended.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void hasNextPage() {
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void noNextPage() {
        mRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * The presenter leaves its list unchanged after a recommend, so it is loaded again.
     */
    @Override
    public void onRecommendSuccess() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onCancelSuccess(int position) {
        // Animates away only that row.
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        // The dialog is created on first use and reused afterwards.
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
