/*
 * Searches company employees by typed text and lists the matches. Each edit of the search field
 * passes the full text to an OptionSearch, whose listener forwards the string to the presenter's
 * searchCompanyCard. Results come back through onSuccess, which shows either the list or a
 * no-result label. The keyboard is opened on the search field shortly after setup, and the cancel
 * link closes the screen.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.ui.adapter.CompanyEmployeeAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyDepartmentSearchCardContract;
import cn.aldenix.platform.ui.presenter.CompanyDepartmentSearchCardPresenter;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.utils.OptionSearch;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CompanyDepartmentSearchCardActivity extends BaseMvpActivity<CompanyDepartmentSearchCardPresenter> implements CompanyDepartmentSearchCardContract.View {

    private CompanyEmployeeAdapter mAdapter;

    @BindView(R.id.tv_noresult)
    TextView tvNoResult;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyDepartmentSearchCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_search_card;
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        mPresenter = new CompanyDepartmentSearchCardPresenter();
        mPresenter.attachView(this);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // The adapter starts with an empty list and later takes each whole result list through
        // setNewData.
        mAdapter = new CompanyEmployeeAdapter(R.layout.item_company_employee, new ArrayList<>(), true);
        mRecyclerView.setAdapter(mAdapter);

        // Text is not sent to the presenter directly: afterTextChanged hands it to optionSearch,
        // and only the listener set below starts a request.
        OptionSearch optionSearch = new OptionSearch(Looper.getMainLooper());
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, and always passes the full current
                // text, which can be empty.
                optionSearch.optionSearch(s.toString());
            }
        });
        // Each string that OptionSearch hands to this listener becomes one presenter request,
        // answered in onSuccess or onError.
        optionSearch.setListener(s -> mPresenter.searchCompanyCard(s));
        // The soft keyboard is requested 100 ms later through a post on the search field rather
        // than right away.
        etSearch.postDelayed(() -> KeyboardTools.showSoftInput(mContext, etSearch), 100);
    }


    @Override
    public void onSuccess(List<UserInfo> employees) {
        // An empty result hides the list and shows the no-result label; the adapter keeps its
        // previous rows hidden until a non-empty result replaces them.
        if (employees.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoResult.setVisibility(View.GONE);
            mAdapter.setNewData(employees);
        }
    }

    /**
     * No loading indicator is shown for searches; both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int errorCode, String errorDesc) {
        // A failure only shows errorDesc as a toast; whatever results were on screen stay there.
        ToastUtil.getInstance().show(this, errorDesc);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
