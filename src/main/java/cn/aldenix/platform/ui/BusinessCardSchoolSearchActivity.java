/*
 * Lets the user search for a school name and hands a chosen value back to the calling activity,
 * through setResult with the "extra_data" extra. Typed text goes to OptionSearch, whose listener
 * stores the trimmed key and triggers a refresh. A refresh clears the list and asks the presenter
 * for page 0, while load more asks for the next page with the same key. The presenter answers
 * through onResultSuccess, onError and hideLoading, which append rows, roll back the page counter
 * and stop the refresh indicators. Tapping a row or pressing save both end the activity with
 * RESULT_OK.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.http.HttpUtil;
import cn.aldenix.platform.ui.adapter.SchoolSearchAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardSchoolSearchContract;
import cn.aldenix.platform.ui.presenter.BusinessCardSchoolSearchPresenter;
import cn.aldenix.platform.utils.MLog;
import cn.aldenix.platform.utils.OptionSearch;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessCardSchoolSearchActivity extends BaseMvpActivity<BusinessCardSchoolSearchPresenter> implements BusinessCardSchoolSearchContract.View {

    /**
     * Zero-based index of the last requested page, shared by refresh, load more and onError.
     */
    private int page = 0;
    @BindView(R.id.edit_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private SchoolSearchAdapter mAdapter;


    /**
     * The caller reads the outcome in onActivityResult under requestCode, and the chosen text
     * arrives in the "extra_data" extra.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BusinessCardSchoolSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_school_search;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardSchoolSearchPresenter();
        mPresenter.attachView(this);
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new SchoolSearchAdapter(R.layout.item_school_name, new ArrayList<>());
        mRecycleView.setAdapter(mAdapter);
        // A tapped row returns that row's text as the result. Putting it into etSearch first also
        // fires the text watcher below.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String item = mAdapter.getItem(position);
            etSearch.setText(item);
            Intent intent = getIntent();
            intent.putExtra("extra_data", item);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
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
                String strNew = s.toString().trim();
                optionSearch.optionSearch(strNew);
            }
        });
        // autoRefresh starts the refresh animation and calls onRefresh below, so each settled
        // search key starts again from page 0.
        optionSearch.setListener((str) -> {
            mSearchKey = str;
            mRefreshLayout.autoRefresh();

        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request; onError lowers it again, so a failed page is
                // requested once more on the next load more.
                page++;
                mPresenter.searchSchoolList(mSearchKey, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows are dropped before the request so that results for the new key never
                // mix with the previous key's rows.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                page = 0;
                mPresenter.searchSchoolList(mSearchKey, page);
            }
        });
    }

    private String mSearchKey;

    @Override
    public void showLoading() {


    }

    @Override
    public void onResultSuccess(List<String> datas) {
        mAdapter.addData(datas);
        MLog.e("size:" + datas.size());
        // Load more stays enabled only when a full page of 20 came back. Twenty rows means more
        // may exist, while 7 rows means the last page was reached.
        mRefreshLayout.setEnableLoadMore(datas.size() == 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with this activity, the same object that getHttpTag
        // returns.
        HttpUtil.cancelTag(this);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onError(int code, String msg) {
        // Example: a failed load more for page 3 sets page back to 2, while a failed refresh
        // leaves page at 0.
        if (page > 0) {
            page--;
        }
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }


    @OnClick(R.id.tv_save)
    public void save(View view) {
        // When AntiShake.check reports true for this view id, the tap is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Save returns the raw, untrimmed text, even when it matches no search result.
        String content = etSearch.getText().toString();
        Intent intent = getIntent();
        intent.putExtra("extra_data", content);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
