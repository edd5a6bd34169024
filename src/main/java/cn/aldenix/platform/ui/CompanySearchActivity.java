/*
 * Searches companies by name and lets the user pick one to join. Each text change is trimmed and
 * passed to OptionSearch, and the key that OptionSearch hands back goes to the presenter's
 * searchCompanys. The presenter owns the result list, which the adapter shares, and drives this
 * screen through hideLoading, notifyDataSetChange and the hasNextPage/noNextPage toggles.
 * Pull-to-refresh reruns the last key, and load-more asks for the next page. Tapping a row opens
 * CompanyJoinFormActivity with request code 1002; an OK result from it is forwarded to this
 * activity's caller, and then this activity finishes.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.adapter.CompanySearchListAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanySearchContract;
import cn.aldenix.platform.ui.presenter.CompanySearchPresenter;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.utils.OptionSearch;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class CompanySearchActivity extends BaseMvpActivity<CompanySearchPresenter> implements CompanySearchContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Built over the presenter's own list, so the presenter's changes appear only after
     * notifyDataSetChange.
     */
    private CompanySearchListAdapter mAdapter;

    /**
     * The caller receives, under its own requestCode, the data intent that the join form returned
     * with RESULT_OK.
     */
    public static void start(final Activity activity, final int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanySearchActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped silently, and this screen stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1002 is the request code passed when a row is tapped, so only the join form's result is
        // forwarded.
        if (requestCode == 1002) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(final View view) {
        // When AntiShake.check reports a repeat for this view id, the tap is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        finish();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick(final View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_company;
    }

    @Override
    public void initView() {
        // Binding must come first, because the rest of initView uses the bound fields.
        ButterKnife.bind(this);
        mPresenter = new CompanySearchPresenter();
        mPresenter.attachView(this);
        // One instance is shared by the watcher and the listener below: every trimmed edit is fed
        // in, and the listener receives the key it releases.
        final OptionSearch mOptionSearch = new OptionSearch(Looper.getMainLooper());
        //监听搜索输入，如果发生变化时，延时去处理
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable text) {
                // Trimming turns whitespace-only input into an empty key, and that empty key is
                // still passed on.
                final String searchKey = text.toString().trim();
                mOptionSearch.optionSearch(searchKey);//查询
            }
        });
        mOptionSearch.setListener(searchKey -> {
            mPresenter.searchCompanys(searchKey);
        });
        //初始化列表
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refresh) {
                mPresenter.loadNextPage();
            }

            @Override
            public void onRefresh(final RefreshLayout refresh) {
                mPresenter.searchCompanys(mPresenter.getSearchKey());//刷新时，使用上一次查询的key去请求------mPresenter.getSearchKey()
            }
        });
        // The adapter shares the presenter's list instead of copying it, so both always see the
        // same rows.
        mAdapter = new CompanySearchListAdapter(this, mPresenter.getList());
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClick((view, position) -> {
            // The tapped company is passed to the join form; 1002 must match the check in
            // onActivityResult.
            CompanyJoinFormActivity.start(this, mAdapter.getItem(position), 1002);
        });
        // Posting to the EditText defers the keyboard request until after initView returns and the
        // view is in the window.
        etSearch.postDelayed(() -> {
            KeyboardTools.showSoftInput(mContext, etSearch);
        }, 300);
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, which is the tag getHttpTag returns.
        HttpUtil.cancelTag(this);
    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(final int errCode, final String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyDataSetChange() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noNextPage() {
        // Turns off load-more at the last page; hasNextPage turns it back on, for example after a
        // new search.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hasNextPage() {
        mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public Context getHttpTag() {
        // The activity itself is the HTTP tag, which lets onDestroy cancel every request this
        // screen made.
        return this;
    }
}
