/*
 * Lists the company's employee join requests with pull-to-refresh and paging. A pending request
 * can be approved in its row or opened in the detail screen. The presenter owns the data list that
 * the adapter shows; it loads pages through getApplyRecordList and reports back through
 * notifyList, setLoadMoreEnable, onAgreeApplySuccess and hideLoading. Only rows with status 0
 * react to taps. Changes made elsewhere come back in one of two ways: as an activity result from
 * the detail screen, matched on request code 1012, or as a sticky EventBus message with code
 * 10009, which starts a new refresh.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.adapter.CompanyApplyRecordAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyApplyListContract;
import cn.aldenix.platform.ui.presenter.CompanyApplyListPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.view.RxDialogLoading;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyApplyListActivity extends BaseMvpActivity<CompanyApplyListPresenter> implements CompanyApplyListContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private CompanyApplyRecordAdapter mAdapter;
    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyApplyListActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_applylist;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CompanyApplyListPresenter();
        mPresenter.attachView(this);

        // Registration comes after binding because EventBus delivers a sticky event during
        // register, and that handler uses mRefreshLayout. The isRegistered check avoids the error
        // EventBus raises on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (mRecyclerView.getItemAnimator() != null) {
            // With a change duration of zero, notifyItemChanged redraws an approved row at once
            // instead of cross-fading it.
            mRecyclerView.getItemAnimator().setChangeDuration(0);
        }

        // The adapter is given the presenter's list, and the click handlers below look up rows by
        // adapter position.
        mAdapter = new CompanyApplyRecordAdapter(mPresenter.getData());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_status:
                    EmployeeApply item = mPresenter.getData().get(position);
                    // Only pending rows (status 0) can be approved; a tap on any other row is
                    // ignored.
                    if (item.getStatus() != 0) {
                        return;
                    }
                    // A certified company approves through the employee edit screen, using the
                    // request's fields. Otherwise the presenter approves by position and calls
                    // onAgreeApplySuccess to redraw that one row.
                    if (UserUtil.getInstance().getDefaultCompany().isCertification()) {
                        EmployeeApply record = item;
                        UserInfo info = new UserInfo();
                        info.setName(record.getName());
                        info.setId(record.getEmployeeId());
                        info.setPosition(record.getPosition());
                        info.setWechatPhone(record.getWechatPhone());
                        CompanyEditEmployeeActivity.startForApplyEdit(mContext, info);
                    } else {
                        mPresenter.agreeEmployeeApply(position);
                    }
                    break;
            }
        });
        // Tapping a pending row opens the detail screen, which returns a result; other rows do
        // nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EmployeeApply item = mAdapter.getData().get(position);
            if (item.getStatus() != 0) {
                return;
            }
            CompanyApplyDetailActivity.start(mContext, item);
        });
        // getApplyRecordList gets true only for a pull-to-refresh and false for loading more.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getApplyRecordList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getApplyRecordList(true);
            }
        });
        // autoRefresh shows the indicator and fires onRefresh, which starts the first load.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops EventBus from calling into a finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(MessageEvent msg) {
        // Messages with any other code are ignored.
        if (msg.getMsg_code() == 10009) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1012 that carries data updates a row. The detail
        // screen's certified-company path returns RESULT_CANCELED, so it changes nothing here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012 && data != null) {
            // The detail screen stores the id under "extra_id" and the int status under
            // "extra_data"; a missing status reads as 0.
            Long id = (Long) data.getSerializableExtra("extra_id");
            int status = data.getIntExtra("extra_data", 0);
            mPresenter.modifyItemStatus(id, status);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAgreeApplySuccess(int position) {
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Nothing needs to be shown here: the refresh layout draws its own progress, and hideLoading
     * ends it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showLoadingDialog() {
        // This blocking dialog is separate from the list's pull indicators and is created on first
        // use.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoadingDialog() {
        mLoading.dismiss();
    }

    @Override
    public void hideLoading() {
        // Both are finished because either a refresh or a load-more may be the one running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ToastUtil.getInstance().show(mContext, errMsg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

}
