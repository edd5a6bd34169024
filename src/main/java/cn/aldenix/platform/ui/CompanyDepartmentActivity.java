/*
 * Shows one company department at a time: a horizontal breadcrumb of the departments opened so
 * far, the current department's child departments, and its employees, plus links to the invite,
 * search, apply-list and manage screens. initView binds the views, attaches the presenter,
 * connects the three lists to their adapters and asks the presenter for the company title, the
 * department list and the manager status; the presenter answers through the View callbacks below.
 * Opening a child department goes through the presenter. Moving back up, by a breadcrumb tap or
 * the back key, trims mTitles and redraws the kept department with onSuccess. A sticky EventBus
 * message, received only between onResume and onPause, resets the lists and reloads.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.ui.adapter.CompanyDepartmentAdapter;
import cn.aldenix.platform.ui.adapter.CompanyDepartmentTitleAdapter;
import cn.aldenix.platform.ui.adapter.CompanyEmployeeAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyDepartmentContract;
import cn.aldenix.platform.ui.presenter.CompanyDepartmentPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.WrapContentLinearLayoutManager;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompanyDepartmentActivity extends BaseMvpActivity<CompanyDepartmentPresenter> implements CompanyDepartmentContract.View {

    /**
     * Breadcrumb path from the top level down to the department on screen, whose entry is last.
     * The adapters are built over these three lists, so a change here only reaches the screen
     * after the matching notify call.
     */
    private List<CompanyDepartment> mTitles = new ArrayList<>();
    private List<CompanyDepartment> mDepartments = new ArrayList<>();
    private List<UserInfo> mEmployees = new ArrayList<>();

    private CompanyDepartmentAdapter mDepartmentAdapter;
    private CompanyDepartmentTitleAdapter mTitleAdapter;
    private CompanyEmployeeAdapter mEmployeeAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_apply)
    View vApply;
    @BindView(R.id.view_manage)
    View vManage;

    @BindView(R.id.title_recyclerview)
    RecyclerView mTitleRecyclerView;
    @BindView(R.id.department_recyclerview)
    RecyclerView mDepartmentRecyclerView;
    @BindView(R.id.employee_recyclerview)
    RecyclerView mEmployeeRecyclerView;
    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyDepartmentActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * The click is dropped whenever AntiShake.check() returns true; unlike the handlers below,
     * this check is called without a view id.
     */
    @OnClick(R.id.tv_invite)
    public void invite() {
        if (AntiShake.check()) {
            return;
        }
        CompanyInviteEmployeeActivity.start(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_department;
    }

    /**
     * Each of these handlers passes its own view id to AntiShake.check and drops the click when
     * that returns true.
     */
    @OnClick(R.id.view_search)
    public void onSearchClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        CompanyDepartmentSearchCardActivity.start(this);
    }

    @OnClick(R.id.view_apply)
    public void onApplyClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        CompanyApplyListActivity.start(mContext);
    }

    @OnClick(R.id.view_manage)
    public void onManageClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        CompanyManageActivity.start(mContext);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CompanyDepartmentPresenter();
        mPresenter.attachView(this);

        // 设置横向或纵向滚动方式
        LinearLayoutManager llmTitle = new WrapContentLinearLayoutManager(this);
        llmTitle.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleRecyclerView.setLayoutManager(llmTitle);
        // The department and employee lists keep the default vertical orientation.
        mDepartmentRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mEmployeeRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mTitleAdapter = new CompanyDepartmentTitleAdapter(R.layout.item_company_department_title, mTitles);
        mTitleRecyclerView.setAdapter(mTitleAdapter);

        mDepartmentAdapter = new CompanyDepartmentAdapter(R.layout.item_company_department, mDepartments);
        mDepartmentRecyclerView.setAdapter(mDepartmentAdapter);

        mEmployeeAdapter = new CompanyEmployeeAdapter(R.layout.item_company_employee, mEmployees, true);
        mEmployeeRecyclerView.setAdapter(mEmployeeAdapter);

        mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 最后一个不可点击
                if (position == adapter.getItemCount() - 1) {
                    return;
                }
                // Tapping an earlier crumb, e.g. position 0 of [A, B, C], trims the path to [A]
                // and shows A again; the last crumb is the department already shown, so it is
                // skipped.
                returnTitlesByPosition(position);
            }
        });

        mDepartmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyDepartment department = mDepartments.get(position);
                // A department whose getCardNum() is 0 does not open; any other department has its
                // children requested from the presenter.
                if (department.getCardNum() == 0) {
                    return;
                }
                mPresenter.getDepartmentChildList(department);
            }
        });


        // Only a child view inside an employee row opens the edit screen, not a tap on the row
        // itself; position indexes mEmployees directly.
        mEmployeeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserInfo user = mEmployees.get(position);
            CompanyEditEmployeeActivity.startForEdit(mContext, user);
        });
        // Initial loads for the title, the department tree and the apply/manage entries; results
        // come back through the View callbacks.
        mPresenter.getCompanyTitle();
        mPresenter.getDepartmentList();
        mPresenter.getCompanyManager();
    }

    /**
     * Keeps crumbs 0 to position and drops the rest: subList(position + 1, size) is a view backed
     * by mTitles, so clearing it removes those entries from mTitles itself. The kept department is
     * then redrawn from its stored children and employees through onSuccess, without a new
     * request. For mTitles [A, B, C] and position 1, index 2 onward is removed, leaving [A, B],
     * and B is shown.
     */
    private void returnTitlesByPosition(int position) {
        List<CompanyDepartment> subList = mTitles.subList(position + 1, mTitles.size());
        subList.clear();
        mTitleAdapter.notifyDataSetChanged();
        onSuccess(mTitles.get(position));
    }

    @Override
    public void onBackPressed() {
        // With one crumb or none the screen closes normally; otherwise back goes up one level,
        // e.g. with three crumbs it calls returnTitlesByPosition(1).
        if (mTitles.size() <= 1) {
            super.onBackPressed();
        } else {
            returnTitlesByPosition(mTitles.size() - 2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits delivery to the time the screen is
        // in the foreground; because the subscriber is sticky, the latest sticky MessageEvent
        // posted meanwhile is delivered on the next registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true)
    public void event(MessageEvent event) {
        // Code 10009 empties the breadcrumb, departments and employees and requests the department
        // list again; any other code is ignored.
        if (event.getMsg_code() == 10009) {
            mTitles.clear();
            mDepartments.clear();
            mEmployees.clear();
            mPresenter.getDepartmentList();
        }
    }

    @Override
    public void addTitleItem(CompanyDepartment department) {
        // Appends one crumb at the end, making this department the last entry, which the
        // breadcrumb listener ignores.
        mTitles.add(department);
        mTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(CompanyDepartment department) {
        // Replaces both lists with the department's stored children and employees; a null list
        // counts as empty, so the previous rows are cleared rather than kept.
        List<CompanyDepartment> childDepartment = department.getChildDepartment();
        mDepartments.clear();
        if (childDepartment != null) {
            mDepartments.addAll(childDepartment);
        }
        mDepartmentAdapter.notifyDataSetChanged();

        List<UserInfo> datas = department.getEmployee();
        mEmployees.clear();
        if (datas != null) {
            mEmployees.addAll(datas);
        }
        mEmployeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void showCompanyApply(boolean isShow) {
        vApply.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The manage entry always copies the apply entry's visibility, so both appear or hide
        // together.
        vManage.setVisibility(vApply.getVisibility());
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
        // Relies on showLoading having created the dialog before this call.
        mLoading.dismiss();
    }


    @Override
    public void onError(int errorCode, String errorDesc) {
        // Only errorDesc is shown as a toast; errorCode is not used.
        ToastUtil.getInstance().show(this, errorDesc);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }


}
