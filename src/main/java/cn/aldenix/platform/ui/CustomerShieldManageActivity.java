/*
 * Shows two paged lists of shielded records on one screen and uses the tab only to toggle which
 * refresh layout is visible. initList wires each list the same way around a boolean type flag. The
 * flag goes into every presenter call and comes back in every view callback, so each callback
 * picks the customer or clue widgets by it. Loads only need notifyList. A cancelled shield is
 * removed from the presenter's list here before the adapter is notified. initView must attach the
 * presenter before calling initList, because initList reads the presenter's lists and registers
 * listeners that call it.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.ui.adapter.CustomerShieldAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerShieldManageContract;
import cn.aldenix.platform.ui.presenter.CustomerShieldManagePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 屏蔽管理: the shielded customers (tab 0) and shielded clues (tab 1). Tapping one offers to cancel
 * its shield, which takes it off the list. The presenter's "type" flag is true for customers.
 */
public class CustomerShieldManageActivity extends BaseMvpActivity<CustomerShieldManagePresenter> implements CustomerShieldManageContract.View {

    /**
     * ButterKnife.bind in initView fills these through the binding class. The widgets for both
     * lists exist together, and only their visibility differs.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.customer_refresh_layout)
    SmartRefreshLayout mCustomerRefreshLayout;
    @BindView(R.id.customer_recycler_view)
    RecyclerView mCustomerRecyclerView;
    @BindView(R.id.clue_refresh_layout)
    SmartRefreshLayout mClueRefreshLayout;
    @BindView(R.id.clue_recycler_view)
    RecyclerView mClueRecyclerView;

    /**
     * Both adapters are created once in initView by initList. onCancelShieldSuccess and notifyList
     * choose between them by the type flag.
     */
    private CustomerShieldAdapter mCustomerAdapter;
    private CustomerShieldAdapter mClueAdapter;
    /**
     * The loading dialog is created on the first showLoading and reused after that. hideLoading
     * before any show does nothing.
     */
    private RxDialogLoading mLoading;

    /**
     * No extras are passed, so everything shown comes from the presenter's loads.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerShieldManageActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_shield_manage;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The presenter is attached before initList runs, since initList reads its lists and its
        // listeners call it.
        mPresenter = new CustomerShieldManagePresenter();
        mPresenter.attachView(this);

        // Tab positions follow insertion order: 0 is customers and 1 is clues, matching the
        // position check in onTabSelected.
        mTabLayout.addTab(mTabLayout.newTab().setText("客户"));
        mTabLayout.addTab(mTabLayout.newTab().setText("线索"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: selecting position 1 makes customer false, so the customer layout goes
                // GONE and the clue layout becomes VISIBLE.
                boolean customer = tab.getPosition() == 0;
                mCustomerRefreshLayout.setVisibility(customer ? View.VISIBLE : View.GONE);
                mClueRefreshLayout.setVisibility(customer ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mCustomerAdapter = initList(true, mCustomerRefreshLayout, mCustomerRecyclerView);
        mClueAdapter = initList(false, mClueRefreshLayout, mClueRecyclerView);

        // autoRefresh fires onRefresh on each layout, so both lists load their first page now,
        // whichever tab is showing.
        mCustomerRefreshLayout.autoRefresh();
        mClueRefreshLayout.autoRefresh();
    }

    /**
     * Sets up one list. A type of true selects the customer list and tip text, and false selects
     * the clue ones. The click and refresh listeners capture the same flag, so every presenter
     * call names its list.
     */
    private CustomerShieldAdapter initList(boolean type, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is built on the list the presenter returns, and onCancelShieldSuccess edits
        // that same presenter list before notifying this adapter.
        CustomerShieldAdapter adapter = new CustomerShieldAdapter(type ? mPresenter.getCustomerList() : mPresenter.getClueList());
        recyclerView.setAdapter(adapter);

        // Each list inflates its own empty view, because a view can have only one parent. Only the
        // tip text differs by type.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_tip, null);
        ((ImageView) emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.ic_empty_customer_list);
        ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(type ? "暂无屏蔽的客户" : "暂无屏蔽的线索");
        adapter.setEmptyView(emptyView);

        // The record is looked up by position at click time. A null item ends the handler without
        // a dialog.
        adapter.setOnItemClickListener((a, view, position) -> {
            CustomerRecord record = adapter.getItem(position);
            if (record == null) return;
            // Only the positive button cancels the shield. The position captured here is sent
            // along with the type, so the success callback removes that same index.
            new MaterialDialog.Builder(mContext)
                    .content("确认取消屏蔽\"" + record.getCustomer().getNickName() + "\"？")
                    .positiveText("取消屏蔽")
                    .negativeText("取消")
                    .positiveColorRes(R.color.main_blue)
                    .negativeColorRes(R.color.gray_99)
                    .onPositive((dialog, which) -> mPresenter.cancelShieldCustomer(type, position))
                    .show();
        });

        // The second argument is true for pull-to-refresh and false for load-more. The first
        // argument is this list's type.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                mPresenter.loadShieldCustomerList(type, false);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                mPresenter.loadShieldCustomerList(type, true);
            }
        });
        return adapter;
    }

    /**
     * The presenter leaves its list as it was, so the record is taken off here.
     */
    @Override
    public void onCancelShieldSuccess(boolean type, int position) {
        // Example: cancelling the third customer arrives as type true with position 2, so index 2
        // leaves the customer list and the customer adapter redraws. The clue list is untouched.
        if (type) {
            mPresenter.getCustomerList().remove(position);
            mCustomerAdapter.notifyDataSetChanged();
        } else {
            mPresenter.getClueList().remove(position);
            mClueAdapter.notifyDataSetChanged();
        }
        ToastUtil.getInstance().showCenter(mContext, "已取消屏蔽");
        // The lists show a muted mark for shielded records.
        EventBus.getDefault().post(new MessageEvent(type ? 10002 : 10012));
    }

    /**
     * Stops both the refresh and the load-more animation on the list named by type, because the
     * callback does not say which one was running.
     */
    @Override
    public void onLoadFinish(boolean type) {
        SmartRefreshLayout layout = type ? mCustomerRefreshLayout : mClueRefreshLayout;
        layout.finishRefresh();
        layout.finishLoadMore();
    }

    /**
     * With hasNext false, load-more is turned off for that list only.
     */
    @Override
    public void setLoadMoreEnable(boolean type, boolean hasNext) {
        (type ? mCustomerRefreshLayout : mClueRefreshLayout).setEnableLoadMore(hasNext);
    }

    @Override
    public void notifyList(boolean type) {
        (type ? mCustomerAdapter : mClueAdapter).notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * The code is ignored and only the message is toasted.
     */
    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
