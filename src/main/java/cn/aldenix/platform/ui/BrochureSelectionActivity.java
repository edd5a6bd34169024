/*
 * Lets the user pick a brochure from a paged, pull-to-refresh list and hand it back to the calling
 * activity together with whatever the send dialog returns. The caller passes customer info through
 * start. initView uses that info to fill the dialog's avatar and name, creates the presenter,
 * binds the adapter to the presenter's list and starts the first refresh. Refresh and load-more
 * both delegate to the presenter. The contract methods notifyList, setLoadMoreEnable, hideLoading
 * and onError let the presenter update the list and the refresh state. Tapping a row stores it and
 * opens the dialog, whose send callback finishes with RESULT_OK.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Brochure;
import cn.aldenix.platform.http.netty.model.IMCustomerInfo;
import cn.aldenix.platform.ui.adapter.BrochureSelectionAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BrochureSelectionContract;
import cn.aldenix.platform.ui.presenter.BrochureSelectionPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.IMSendDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class BrochureSelectionActivity extends BaseMvpActivity<BrochureSelectionPresenter> implements BrochureSelectionContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private BrochureSelectionAdapter mAdapter;
    /**
     * Last tapped brochure, set before the dialog opens so the send callback can return it; null
     * until a row is tapped.
     */
    private Brochure selResult;
    private IMSendDialog mSendDialog;


    /**
     * The caller gets the result in onActivityResult under this requestCode. info must be
     * non-null, because initView reads its avatar and name without a check.
     */
    public static void start(Activity activity, IMCustomerInfo info,int requestCode) {
        activity.startActivityForResult(new Intent(activity, BrochureSelectionActivity.class).putExtra("extra_info", info), requestCode);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        // Ignores a tap that AntiShake reports as a rapid repeat, so the activity is not finished
        // twice.
        if (AntiShake.check()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the back view and the system back key end up here, so leaving without sending
        // always reports no selection.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BrochureSelectionPresenter();
        mPresenter.attachView(this);
        IMCustomerInfo info = (IMCustomerInfo) getIntent().getSerializableExtra("extra_info");
        mSendDialog = new IMSendDialog(mContext);
        mSendDialog.setUserAvatar(info.getAvatar());
        mSendDialog.setUserName(info.getName());
        mSendDialog.setOnSendClickListener(res -> {
            Intent intent = new Intent();
            intent.putExtra("extra_data", selResult);
            // The dialog's own result travels under the same key the caller used to pass in
            // customer info.
            intent.putExtra("extra_info", res);
            setResult(RESULT_OK, intent);
            finish();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the presenter's list object itself, so notifyList can redraw new pages
        // without handing over data.
        mAdapter = new BrochureSelectionAdapter(mPresenter.getList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes that same shared list, so the tapped row and the stored brochure
            // match.
            selResult = mPresenter.getList().get(position);
            mSendDialog.setContent(selResult);
            mSendDialog.show();
        });
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip1, null);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(R.string.brochure_empty_tip);
        ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.ic_empty_goods_list);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getList(true);
            }
        });
        // Fires onRefresh, so the first page loads through the same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    @Override
    public void notifyList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both are finished, since this callback does not know whether a refresh or a load-more
        // was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_brochure_selection;
    }
}
