/*
 * Lets the user rename the default company. initView fills the name field from the stored default
 * company and opens the keyboard, save hands the field's text to the presenter, and onSuccess
 * shows a centred toast and closes the screen. Loading and errors are reported through a lazily
 * created dialog and a toast.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyModifyNameContract;
import cn.aldenix.platform.ui.presenter.CompanyModifyNamePresenter;
import cn.aldenix.platform.utils.KeyboardTools;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

public class CompanyModifyNameActivity extends BaseMvpActivity<CompanyModifyNamePresenter>
    implements CompanyModifyNameContract.View {

  @BindView(R.id.et_name)
  EditText etName;
  private RxDialogLoading mLoading;

  public static void start(Context context) {
    Intent intent = new Intent(context, CompanyModifyNameActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_modify_name;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    mPresenter = new CompanyModifyNamePresenter();
    mPresenter.attachView(this);
    Company company = UserUtil.getInstance().getDefaultCompany();
    // The stored name is trimmed before display, so a name with leading or trailing spaces shows
    // without them. getDefaultCompany must return a company that has a name.
    etName.setText(company.getName().trim());
    // Posted on the field with a 500 ms delay instead of called directly, so the keyboard request
    // runs after initView has returned.
    etName.postDelayed(() -> KeyboardTools.showSoftInput(mContext, etName), 500);
  }

  @OnClick(R.id.iv_back)
  public void back() {
    finish();
  }

  @OnClick(R.id.tv_save)
  public void save() {
    if (AntiShake.check(AntiShake.DEFAULT)) {
      return;
    }
    // The text is sent untrimmed, and any check on it is left to the presenter.
    mPresenter.modifyCompanyName(etName.getText().toString());
  }

  @Override
  public void onSuccess() {
    ToastUtil.getInstance().showCenter(mContext, "修改成功");
    finish();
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
