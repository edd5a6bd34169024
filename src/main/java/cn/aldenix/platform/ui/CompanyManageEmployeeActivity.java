/*
 * Lists the company's employees with a checkbox-style selection and removes the selected ones
 * through the presenter. initView binds the views, sets up the adapter over mData and asks the
 * presenter for the employee list, which arrives in initCompanyEmployeeList. Row taps, the
 * select-all toggle and removal all change the checked flags in mData, and checkAllSelectStatus
 * then recomputes the select-all state and the count label from them. Only enabled rows count, and
 * the signed-in user's own row is disabled, so it can never be selected or removed. After a
 * removal succeeds, the rows leave mData and an event is posted on the default EventBus.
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
import cn.aldenix.platform.bean.EmployeeInfo;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.adapter.CompanyEmployeeSelectAdapter;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyManageEmployeeContract;
import cn.aldenix.platform.ui.presenter.CompanyManageEmployeePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyManageEmployeeActivity extends BaseMvpActivity<CompanyManageEmployeePresenter>
    implements CompanyManageEmployeeContract.View {

  @BindView(R.id.tv_selected)
  TextView tvSelected;
  @BindView(R.id.view_select)
  View vSelected;
  private RxDialogLoading mLoading;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  /**
   * Passed to the adapter in initView. Every change to it below is followed by a notify call on
   * the adapter.
   */
  private List<EmployeeInfo> mData = new ArrayList<>();
  private CompanyEmployeeSelectAdapter mAdapter;

  public static void start(Context context) {
    Intent intent = new Intent(context, CompanyManageEmployeeActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_manage_employee;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    mPresenter = new CompanyManageEmployeePresenter();
    mPresenter.attachView(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    if (mRecyclerView.getItemAnimator() != null) {
      // A zero change duration makes notifyItemChanged redraw a toggled row at once, without a
      // change animation.
      mRecyclerView.getItemAnimator().setChangeDuration(0);
    }
    mAdapter = new CompanyEmployeeSelectAdapter(mData);
    // The listener does not check isEnabled. checkAllSelectStatus and remove skip disabled rows
    // whatever their flag.
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      EmployeeInfo employee = mData.get(position);
      employee.setChecked(!employee.isChecked());
      mAdapter.notifyItemChanged(position);
      checkAllSelectStatus();
    });
    mRecyclerView.setAdapter(mAdapter);
    tvSelected.setText("已选择： 0人");
    mPresenter.getCompanyEmployeeList();
  }

  private void checkAllSelectStatus() {
    // Starts true and turns false only on an enabled unchecked row. With no enabled rows, for
    // example when the list holds only the current user, select-all shows as selected and the
    // count is 0.
    boolean isSelectAll = true;
    int count = 0;
    for (EmployeeInfo employee : mData) {
      if (!employee.isEnabled()) {
        continue;
      }
      if (!employee.isChecked()) {
        isSelectAll = false;
      } else {
        count++;
      }
    }
    vSelected.setSelected(isSelectAll);
    tvSelected.setText("已选择： " + count + "人");
  }

  @OnClick(R.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(R.id.view_all_select)
  public void allSelect() {
    if (AntiShake.check(AntiShake.DEFAULT)) {
      return;
    }
    // The toggle's current state picks the direction. If it is selected, every enabled row is
    // cleared; otherwise every enabled row is checked. Disabled rows keep their flag.
    if (vSelected.isSelected()) {
      for (EmployeeInfo employee : mData) {
        if (!employee.isEnabled()) {
          continue;
        }
        employee.setChecked(false);
      }
    } else {
      for (EmployeeInfo employee : mData) {
        if (!employee.isEnabled()) {
          continue;
        }
        employee.setChecked(true);
      }
    }
    mAdapter.notifyDataSetChanged();
    // The toggle is flipped here, and checkAllSelectStatus then sets it again from the flags, so
    // the shown state matches mData.
    vSelected.setSelected(!vSelected.isSelected());
    checkAllSelectStatus();
  }

  @OnClick(R.id.btn_remove)
  public void remove() {
    if (AntiShake.check(AntiShake.DEFAULT)) {
      return;
    }
    List<UserBasicInfo> selected = new ArrayList<>();
    List<Integer> position = new ArrayList<>();
    // Collects the enabled checked rows and their indices in mData. The indices stay valid only
    // while mData is unchanged until onRemoveSuccess hands them back.
    for (int i = 0; i < mData.size(); i++) {
      EmployeeInfo employee = mData.get(i);
      if (employee.isChecked() && employee.isEnabled()) {
        selected.add(employee);
        position.add(i);
      }
    }
    mPresenter.removeCompanyEmployees(selected, position);
  }

  @Override
  public void onRemoveSuccess(List<Integer> position) {
    // remove from the highest index down so earlier removals don't shift later ones
    List<Integer> sorted = new ArrayList<>(position);
    Collections.sort(sorted, Collections.reverseOrder());
    // Each element unboxes to int, so remove(int) deletes by index rather than by value as
    // remove(Integer) would.
    for (int i : sorted) {
      mData.remove(i);
    }
    mAdapter.notifyDataSetChanged();
    checkAllSelectStatus();
    // Posted only after a successful removal and after the list is updated. The int is passed to
    // MessageEvent as is.
    EventBus.getDefault().post(new MessageEvent(10009));
  }

  @Override
  public void initCompanyEmployeeList(List<UserInfo> list) {
    // Wraps each user in an EmployeeInfo and appends it to mData; the list is not cleared first.
    UserBasicInfo userBasicInfo = UserUtil.getInstance().getUserInfo();
    for (UserBasicInfo item : list) {
      EmployeeInfo employee = new EmployeeInfo();
      employee.setData(item);
      // Disables the row whose id equals the signed-in user's id, which keeps that user out of
      // selection counts and removal. getUserInfo must return a user with a non-null id here.
      employee.setEnabled(userBasicInfo.getId().longValue() != employee.getId());
      mData.add(employee);
    }
    mAdapter.notifyDataSetChanged();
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
    mLoading.dismiss();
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
