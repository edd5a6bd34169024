/*
 * Searches customer records as the user types and lists the matches. Each text change goes to
 * OptionSearch, whose listener receives a key. A non-empty key is stored, highlighted in the
 * adapter and sent to the presenter. The adapter is built on the list from getInitList, and
 * notifyDataSetChange only redraws that list, so results must be placed in that same list.
 * Pull-to-refresh repeats the last key, and load-more asks for the next page, which the presenter
 * enables or disables through hasNextPage and noNextPage.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.ui.adapter.CustomerSearchAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerSearchContract;
import cn.aldenix.platform.ui.presenter.CustomerSearchPresenter;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.utils.OptionSearch;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CustomerSearchActivity extends BaseMvpActivity<CustomerSearchPresenter>
        implements CustomerSearchContract.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_empty)
    View mEmptyTipView;

    private CustomerSearchAdapter mAdapter;
    /**
     * Holds the last non-empty key sent to the presenter, and onRefresh reuses it.
     */
    private String searchKey = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerSearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_cancel})
    public void cancel() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CustomerSearchPresenter();
        mPresenter.attachView(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Fetches the next page for the current search.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadNextPage();
            }

            // Reruns the stored key rather than the box's current text.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.searchCustomer(searchKey);
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new CustomerSearchAdapter(R.layout.item_customer_search,
                mPresenter.getInitList());
        mRecyclerView.setAdapter(mAdapter);
        // Intention records open the customer detail, and all others open the clue detail. A null
        // item is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CustomerRecord bean = mAdapter.getItem(position);
            if (bean == null) return;

            if (bean.isIntention()) {
                CustomerDetailActivity.start(mContext, bean.getId());
            } else {
                ClueDetailActivity.start(mContext, bean.getId());
            }
        });

        // OptionSearch receives every text change, and only the keys it passes to the listener
        // start a search.
        OptionSearch optionSearch = new OptionSearch(Looper.getMainLooper());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                optionSearch.optionSearch(s.toString());
            }
        });
        optionSearch.setListener(key -> {
            // An empty key neither searches nor clears anything, so the previous results and the
            // stored key remain.
            if (TextUtils.isEmpty(key)) return;
            searchKey = key;

            mAdapter.setLightFont(searchKey);
            mPresenter.searchCustomer(searchKey);
        });

        // Shows the keyboard for the search box 100 ms after initView.
        etSearch.postDelayed(() -> KeyboardTools.showSoftInput(mContext, etSearch), 100);
    }

    /**
     * Does nothing, because the refresh layout shows progress and hideLoading ends it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void notifyDataSetChange() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stops onLoadMore from firing until hasNextPage turns load-more on again.
     */
    @Override
    public void noNextPage() {
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hasNextPage() {
        mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * The list and the empty tip are always shown one at a time.
     */
    @Override
    public void setEmptyTipVisible(boolean visible) {
        if (visible) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyTipView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // Ends both animations, since either a refresh or a load-more may be running.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @Override
    public void onError(int code, String msg) {
        // Errors only show a toast, and the page stays open.
        ToastUtil.getInstance().show(this, msg);
    }
}
