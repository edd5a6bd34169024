/*
 * Lets the user tick departments from a tree shown one level at a time. mTitles holds the
 * breadcrumb path from the root to the current level, and mDepartments holds the children of the
 * last path entry. addTitleItem extends the path and onSuccess refills the list. Tapping an
 * earlier breadcrumb or pressing back cuts the path and redraws the list from the department
 * object already kept in mTitles, with no new request. Ticks live in mSelected keyed by id, so
 * they survive moving between levels. confirm serialises them to JSON as the activity result.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.ui.adapter.CompanyDepartmentSelectAdapter;
import cn.aldenix.platform.ui.adapter.CompanyDepartmentTitleAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyDepartmentSelectContract;
import cn.aldenix.platform.ui.presenter.CompanyDepartmentSelectPresenter;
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
 * 选择部门: the department tree of the default company, one level at a time under a breadcrumb.
 * A row tap ticks a department, the arrow opens its sub-departments; the ticked departments of
 * every level go back to the caller as the result.
 */
public class CompanyDepartmentSelectActivity extends BaseMvpActivity<CompanyDepartmentSelectPresenter>
        implements CompanyDepartmentSelectContract.View {

    @BindView(R.id.title_recyclerview)
    RecyclerView mTitleRecyclerView;
    @BindView(R.id.department_recyclerview)
    RecyclerView mDepartmentRecyclerView;

    /**
     * Breadcrumb path, root first; its last entry is the department whose children are listed.
     * This list and mDepartments are shared with their adapters, so they are changed in place and
     * each change is followed by a notify call.
     */
    private List<CompanyDepartment> mTitles = new ArrayList<>();
    private List<CompanyDepartment> mDepartments = new ArrayList<>();
    /**
     * Ticked departments by id, kept across levels.
     */
    private Map<Long, CompanyDepartment> mSelected = new LinkedHashMap<>();

    private CompanyDepartmentTitleAdapter mTitleAdapter;
    private CompanyDepartmentSelectAdapter mDepartmentAdapter;
    private RxDialogLoading mLoading;

    /**
     * The caller reads the outcome in onActivityResult under the same requestCode and passes that
     * Intent to getResult.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CompanyDepartmentSelectActivity.class), requestCode);
    }

    /**
     * The ticked departments, sent as a JSON string under "extra_data"; empty when none.
     */
    public static List<CompanyDepartment> getResult(Intent data) {
        // data is dereferenced, so the caller must pass a non-null Intent; a missing or empty
        // extra gives a new empty list rather than null.
        String json = data.getStringExtra("extra_data");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, CompanyDepartment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_department_select;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        // When AntiShake.check() returns true the tap is dropped and no result is set.
        if (AntiShake.check()) {
            return;
        }
        Intent intent = new Intent();
        // mSelected is a LinkedHashMap, so the list keeps tick order; it holds picks from every
        // visited level, not only the one on screen.
        intent.putExtra("extra_data", JSON.toJSONString(new ArrayList<>(mSelected.values())));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView() {
        // Binding fills the RecyclerView fields, which stay null until then, so it must come
        // before the layout managers and adapters are set.
        ButterKnife.bind(this);
        // The presenter is attached before getDepartmentList is called at the end of this method.
        mPresenter = new CompanyDepartmentSelectPresenter();
        mPresenter.attachView(this);

        LinearLayoutManager llmTitle = new WrapContentLinearLayoutManager(this);
        llmTitle.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleRecyclerView.setLayoutManager(llmTitle);
        mDepartmentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mTitleAdapter = new CompanyDepartmentTitleAdapter(R.layout.item_company_department_title, mTitles);
        mTitleRecyclerView.setAdapter(mTitleAdapter);
        mDepartmentAdapter = new CompanyDepartmentSelectAdapter(mDepartments);
        mDepartmentRecyclerView.setAdapter(mDepartmentAdapter);

        // The last breadcrumb is the level already shown, so only earlier entries cut the path.
        mTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 最后一个不可点击
            if (position == adapter.getItemCount() - 1) {
                return;
            }
            returnTitlesByPosition(position);
        });
        mDepartmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyDepartment department = mDepartments.get(position);
            // The object's flag drives the row's tick; mSelected is the record that survives when
            // the list is refilled for another level.
            department.setSelected(!department.isSelected());
            if (department.isSelected()) {
                mSelected.put(department.getId(), department);
            } else {
                mSelected.remove(department.getId());
            }
            mDepartmentAdapter.notifyItemChanged(position);
        });
        mDepartmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_next) {
                // Only the arrow view opens the next level; a tap elsewhere on the row toggles the
                // tick instead.
                mPresenter.getDepartmentChildList(mDepartments.get(position));
            }
        });
        mPresenter.getDepartmentList();
    }

    /**
     * Cuts the path so that position becomes its last entry and shows that level again.
     */
    private void returnTitlesByPosition(int position) {
        // Clearing the subList view removes those entries from mTitles itself. Example: path [A,
        // B, C, D] with position 1 clears indices 2 and 3, leaving [A, B], and B's children are
        // listed again.
        List<CompanyDepartment> subList = mTitles.subList(position + 1, mTitles.size());
        subList.clear();
        mTitleAdapter.notifyDataSetChanged();
        onSuccess(mTitles.get(position));
    }

    @Override
    public void onBackPressed() {
        // With one entry or none the root level is showing, so back leaves the activity; otherwise
        // the last entry is dropped, e.g. [A, B, C] becomes [A, B].
        if (mTitles.size() <= 1) {
            super.onBackPressed();
        } else {
            returnTitlesByPosition(mTitles.size() - 2);
        }
    }

    @Override
    public void addTitleItem(CompanyDepartment department) {
        mTitles.add(department);
        mTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(CompanyDepartment department) {
        mDepartments.clear();
        // A null child list leaves the level empty instead of failing.
        if (department.getChildDepartment() != null) {
            for (CompanyDepartment child : department.getChildDepartment()) {
                // The flag is reset from mSelected on every refill, so a department ticked on an
                // earlier visit still shows ticked.
                child.setSelected(mSelected.containsKey(child.getId()));
                mDepartments.add(child);
            }
        }
        mDepartmentAdapter.notifyDataSetChanged();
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
