/*
 * Lets the user pick employees and whole departments, either while walking the department tree or
 * from a keyword search. The tree works like the department picker: mTitles is the breadcrumb
 * path, and each level fills both a sub-department list and an employee list from the last path
 * entry. Employee picks go into mSelectedEmployees and department picks into mSelectedDepartments,
 * both keyed by id. The selected flags of every list are rebuilt from these maps, so a pick looks
 * the same in the tree, in the search list and on every level. confirm hands both maps to the
 * presenter, and onResult returns what it delivers as JSON.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.ui.adapter.CompanyDepartmentMultiSelectAdapter;
import cn.aldenix.platform.ui.adapter.CompanyDepartmentResultAdapter;
import cn.aldenix.platform.ui.adapter.CompanyDepartmentTitleAdapter;
import cn.aldenix.platform.ui.adapter.CompanyEmployeeMultiSelectAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyEmployeeSelectContract;
import cn.aldenix.platform.ui.presenter.CompanyEmployeeSelectPresenter;
import cn.aldenix.platform.utils.OptionSearch;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择员工: employees and whole departments of the default company, picked from the department
 * tree or from a search. On confirm the server turns the picks into one list of employees, which
 * goes back to the caller.
 */
public class CompanyEmployeeSelectActivity extends BaseMvpActivity<CompanyEmployeeSelectPresenter>
        implements CompanyEmployeeSelectContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_tree)
    View vTree;
    @BindView(R.id.title_recyclerview)
    RecyclerView mTitleRecyclerView;
    @BindView(R.id.department_recyclerview)
    RecyclerView mDepartmentRecyclerView;
    @BindView(R.id.employee_recyclerview)
    RecyclerView mEmployeeRecyclerView;
    @BindView(R.id.search_recyclerview)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.result_recyclerview)
    RecyclerView mResultRecyclerView;
    @BindView(R.id.tv_selected)
    TextView tvSelected;

    private List<CompanyDepartment> mTitles = new ArrayList<>();
    private List<CompanyDepartment> mDepartments = new ArrayList<>();
    private List<UserInfo> mEmployees = new ArrayList<>();
    /**
     * Rows of the latest search; shown in place of the tree while the search box holds text.
     */
    private List<UserInfo> mSearchEmployees = new ArrayList<>();
    /**
     * Copy of mSelectedDepartments for the horizontal strip, rebuilt by notifySelectedView.
     */
    private List<CompanyDepartment> mResultDepartments = new ArrayList<>();
    /**
     * Picks by id, kept across levels and searches.
     */
    private Map<Long, UserInfo> mSelectedEmployees = new LinkedHashMap<>();
    /**
     * Picked departments by id, kept apart from employees and counted separately in tvSelected.
     */
    private Map<Long, CompanyDepartment> mSelectedDepartments = new LinkedHashMap<>();

    private CompanyDepartmentTitleAdapter mTitleAdapter;
    private CompanyDepartmentMultiSelectAdapter mDepartmentAdapter;
    private CompanyEmployeeMultiSelectAdapter mEmployeeAdapter;
    private CompanyEmployeeMultiSelectAdapter mSearchAdapter;
    private CompanyDepartmentResultAdapter mResultAdapter;
    private RxDialogLoading mLoading;

    public static void start(Activity activity, int requestCode, boolean limit) {
        start(activity, requestCode, limit, null);
    }

    /**
     * @param selected employees shown as already picked; sent as a JSON string under "extra_data"
     */
    public static void start(Activity activity, int requestCode, boolean limit, List<UserInfo> selected) {
        // extra_limit is read back in initView and passed to the presenter's constructor.
        Intent intent = new Intent(activity, CompanyEmployeeSelectActivity.class)
                .putExtra("extra_limit", limit);
        // A null list sends no extra, so the picker starts with no employees picked.
        if (selected != null) {
            intent.putExtra("extra_data", JSON.toJSONString(selected));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The employees the server resolved, as a JSON string under "extra_data".
     */
    public static List<UserInfo> getResult(Intent data) {
        String json = data.getStringExtra("extra_data");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, UserInfo.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_employee_select;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        if (AntiShake.check()) {
            return;
        }
        // The activity stays open here; it only finishes in onResult.
        mPresenter.getSelectedEmployees(new ArrayList<>(mSelectedEmployees.values()),
                new ArrayList<>(mSelectedDepartments.values()));
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CompanyEmployeeSelectPresenter(getIntent().getBooleanExtra("extra_limit", false));
        mPresenter.attachView(this);

        // Prefilled picks only enter the map; their rows show ticked once a level or search
        // containing them is built. A repeated id keeps the last entry.
        String selected = getIntent().getStringExtra("extra_data");
        if (!TextUtils.isEmpty(selected)) {
            for (UserInfo user : JSON.parseArray(selected, UserInfo.class)) {
                mSelectedEmployees.put(user.getId(), user);
            }
        }

        LinearLayoutManager llmTitle = new WrapContentLinearLayoutManager(this);
        llmTitle.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleRecyclerView.setLayoutManager(llmTitle);
        LinearLayoutManager llmResult = new WrapContentLinearLayoutManager(this);
        llmResult.setOrientation(LinearLayoutManager.HORIZONTAL);
        mResultRecyclerView.setLayoutManager(llmResult);
        mDepartmentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mEmployeeRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mSearchRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mTitleAdapter = new CompanyDepartmentTitleAdapter(R.layout.item_company_department_title, mTitles);
        mTitleRecyclerView.setAdapter(mTitleAdapter);
        mDepartmentAdapter = new CompanyDepartmentMultiSelectAdapter(mDepartments);
        mDepartmentRecyclerView.setAdapter(mDepartmentAdapter);
        mEmployeeAdapter = new CompanyEmployeeMultiSelectAdapter(mEmployees);
        mEmployeeRecyclerView.setAdapter(mEmployeeAdapter);
        mSearchAdapter = new CompanyEmployeeMultiSelectAdapter(mSearchEmployees);
        mSearchRecyclerView.setAdapter(mSearchAdapter);
        mResultAdapter = new CompanyDepartmentResultAdapter(mResultDepartments);
        mResultRecyclerView.setAdapter(mResultAdapter);

        mTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 最后一个不可点击
            if (position == adapter.getItemCount() - 1) {
                return;
            }
            returnTitlesByPosition(position);
        });
        mDepartmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyDepartment department = mDepartments.get(position);
            // An empty department cannot be picked.
            if (department.getCardNum() == 0) {
                return;
            }
            department.setSelected(!department.isSelected());
            if (department.isSelected()) {
                mSelectedDepartments.put(department.getId(), department);
            } else {
                mSelectedDepartments.remove(department.getId());
            }
            mDepartmentAdapter.notifyItemChanged(position);
            // Refreshes the count text and the strip of picked departments.
            notifySelectedView();
        });
        mDepartmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_next) {
                mPresenter.getDepartmentChildList(mDepartments.get(position));
            }
        });
        mEmployeeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // toggleEmployee updates the flag and the map; the redraw is done here because the
            // tree and search lists use different adapters.
            toggleEmployee(mEmployees.get(position));
            mEmployeeAdapter.notifyItemChanged(position);
        });
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            toggleEmployee(mSearchEmployees.get(position));
            mSearchAdapter.notifyItemChanged(position);
        });

        // Every text change goes through OptionSearch, and its listener then either returns to the
        // tree or starts a search. The key is trimmed, so spaces alone count as empty.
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
                optionSearch.optionSearch(s.toString().trim());
            }
        });
        optionSearch.setListener(key -> {
            // An empty key goes back to the tree without a request.
            if (TextUtils.isEmpty(key)) {
                mSearchRecyclerView.setVisibility(View.GONE);
                vTree.setVisibility(View.VISIBLE);
                // Picks made in the search show in the tree too.
                for (UserInfo user : mEmployees) {
                    user.setSelected(mSelectedEmployees.containsKey(user.getId()));
                }
                mEmployeeAdapter.notifyDataSetChanged();
                return;
            }
            mPresenter.searchCompanyCard(key);
        });

        notifySelectedView();
        mPresenter.getDepartmentList();
    }

    /**
     * Shared by the tree and search lists. Because the map is keyed by id, ticking someone in
     * search and then unticking the same id in the tree leaves no entry.
     */
    private void toggleEmployee(UserInfo user) {
        user.setSelected(!user.isSelected());
        if (user.isSelected()) {
            mSelectedEmployees.put(user.getId(), user);
        } else {
            mSelectedEmployees.remove(user.getId());
        }
        notifySelectedView();
    }

    private void notifySelectedView() {
        // The string takes the employee count first and the department count second, e.g. 3 and 1.
        tvSelected.setText(getString(R.string.company_selected_count, mSelectedEmployees.size(), mSelectedDepartments.size()));
        // The strip is rebuilt from the map each time, so it follows pick order.
        mResultDepartments.clear();
        mResultDepartments.addAll(mSelectedDepartments.values());
        mResultAdapter.notifyDataSetChanged();
    }

    private void returnTitlesByPosition(int position) {
        // Same cut as in the department picker: [A, B, C] with position 0 leaves [A] and lists A's
        // children and employees.
        List<CompanyDepartment> subList = mTitles.subList(position + 1, mTitles.size());
        subList.clear();
        mTitleAdapter.notifyDataSetChanged();
        onSuccess(mTitles.get(position));
    }

    @Override
    public void onBackPressed() {
        // Back first climbs the tree and only leaves the activity at the root level.
        if (mTitles.size() <= 1) {
            super.onBackPressed();
        } else {
            returnTitlesByPosition(mTitles.size() - 2);
        }
    }

    @Override
    public void addTitleItem(CompanyDepartment parentDepartment) {
        mTitles.add(parentDepartment);
        mTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(CompanyDepartment department) {
        // Both lists are rebuilt from the same department. Sub-departments take their flags from
        // mSelectedDepartments and employees from mSelectedEmployees; a null list leaves that part
        // empty.
        mDepartments.clear();
        if (department.getChildDepartment() != null) {
            for (CompanyDepartment child : department.getChildDepartment()) {
                child.setSelected(mSelectedDepartments.containsKey(child.getId()));
                mDepartments.add(child);
            }
        }
        mDepartmentAdapter.notifyDataSetChanged();

        mEmployees.clear();
        if (department.getEmployee() != null) {
            for (UserInfo user : department.getEmployee()) {
                user.setSelected(mSelectedEmployees.containsKey(user.getId()));
                mEmployees.add(user);
            }
        }
        mEmployeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchResult(List<UserInfo> userInfoList) {
        // The box was cleared while the request was pending; stay on the tree.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            return;
        }
        // Results replace the previous search. userInfoList is iterated directly, so it must not
        // be null.
        mSearchEmployees.clear();
        for (UserInfo user : userInfoList) {
            user.setSelected(mSelectedEmployees.containsKey(user.getId()));
            mSearchEmployees.add(user);
        }
        mSearchAdapter.notifyDataSetChanged();
        // The tree is hidden even for an empty result, so no matches shows an empty search list.
        vTree.setVisibility(View.GONE);
        mSearchRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(List<UserBasicInfo> userInfoList) {
        Intent intent = new Intent();
        // The presenter's resolved list is returned, not the local picks; getResult parses this
        // JSON on the caller's side.
        intent.putExtra("extra_data", JSON.toJSONString(userInfoList));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Calling this before any showLoading does nothing.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
