/*
 * A form that adds a company employee. Name, phone and position are read as raw text and passed to
 * the presenter, either from the complete view or from the Done key on the position field. On
 * success it posts a MessageEvent to the default EventBus and closes. Errors appear as a toast,
 * and a loading dialog covers each request.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyAddEmployeeContract;
import cn.aldenix.platform.ui.presenter.CompanyAddEmployeePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import org.greenrobot.eventbus.EventBus;

public class CompanyAddEmployeeActivity extends BaseMvpActivity<CompanyAddEmployeePresenter>
    implements CompanyAddEmployeeContract.View {

  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_position)
  EditText etPosition;

  public static void start(Context context) {
    context.startActivity(new Intent(context, CompanyAddEmployeeActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_add_employee;
  }

  @OnClick(R.id.tv_cancel)
  public void cancel() {
    finish();
  }

  @OnClick(R.id.tv_complete)
  public void complete() {
    // A tap that AntiShake.check(DEFAULT) flags is dropped, so repeat taps do not send the request
    // twice.
    if (AntiShake.check(AntiShake.DEFAULT)) {
      return;
    }
    String name = etName.getText().toString();
    String phone = etPhone.getText().toString();
    String position = etPosition.getText().toString();
    // Text is passed exactly as typed, including empty strings. Any checks are left to the
    // presenter.
    mPresenter.addCompanyEmployee(name, phone, position);
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    mPresenter = new CompanyAddEmployeePresenter();
    mPresenter.attachView(this);

    // Done on the last field submits the same way as complete. Returning false lets the keyboard's
    // default Done handling still run.
    etPosition.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE && !AntiShake.check(AntiShake.DEFAULT)) {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String position = etPosition.getText().toString();
        mPresenter.addCompanyEmployee(name, phone, position);
      }
      return false;
    });
  }

  @Override
  public void onSuccess() {
    // The event is posted before finish, so subscribers are told the employee was added.
    EventBus.getDefault().post(new MessageEvent(10009));
    finish();
  }

  @Override
  public void onError(int code, String msg) {
    ToastUtil.getInstance().show(mContext, msg);
  }

  private RxDialogLoading mLoading;

  @Override
  public void showLoading() {
    // The dialog is created on first use and reused for later requests.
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
  public Context getHttpTag() {
    return this;
  }
}
