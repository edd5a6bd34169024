/*
 * Shows a form for asking to join a company and returns the updated company to the screen that
 * opened it. A caller launches it through start with a request code, passing the company as JSON
 * in an extra. initView binds the views, attaches a new presenter and hands it the launching
 * intent. The presenter reports back through initData, which fills the company, name and phone
 * labels and keeps the company for submit, and through onSuccess, which sends the result and
 * closes the screen. Loading and error callbacks show a dialog or a toast.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyJoinFormContract;
import cn.aldenix.platform.ui.presenter.CompanyJoinFormPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.alibaba.fastjson.JSON;

public class CompanyJoinFormActivity extends BaseMvpActivity<CompanyJoinFormPresenter> implements
    CompanyJoinFormContract.View {

  @BindView(R.id.tv_company)
  TextView tvCompany;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.edit_position)
  EditText etPosition;
  @BindView(R.id.tv_reason)
  TextView tvReason;
  @BindView(R.id.edit_reason)
  EditText etReason;

  private RxDialogLoading mLoading;
  private Company mCompany;

  /**
   * Uses startActivityForResult, so the caller receives the company that onSuccess sends back in
   * onActivityResult under the same request code.
   */
  public static void start(Activity activity, Company company, int requestCode) {
    Intent intent = new Intent(activity, CompanyJoinFormActivity.class);
    intent = intent.putExtra("extra_company", JSON.toJSONString(company));
    activity.startActivityForResult(intent, requestCode);
  }

  @OnClick(R.id.iv_back)
  public void onBackClick(View view) {
    if (AntiShake.check(view.getId())) {
      return;
    }
    finish();
  }

  @OnClick(R.id.btn_submit)
  public void submit(View v) {
    // A click for which AntiShake.check returns true is ignored.
    if (AntiShake.check(v.getId())) {
      return;
    }
    String reason = etReason.getText().toString();
    String position = etPosition.getText().toString();
    // mCompany is set only in initData, so submit relies on the presenter having called it first.
    // Both text fields are passed untrimmed.
    mPresenter.submitForm(mCompany, position, reason);

  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    mPresenter = new CompanyJoinFormPresenter();
    mPresenter.attachView(this);
    // The presenter is attached before initData is called, because the presenter answers through
    // this view.
    mPresenter.initData(this.getIntent());

    etReason.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the characters after each change, so 12 typed characters give the label (12/50).
        // The 50 is only text in the label, and nothing here limits the input.
        String title = "申请理由(" + s.length() + "/50)";
        tvReason.setText(title);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  public void onSuccess(Company company) {
    // Reuses the launching intent and overwrites its company extra with the updated company, so
    // the caller reads the same key it sent.
    Intent intent = this.getIntent();
    intent = intent.putExtra("extra_company", JSON.toJSONString(company));
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void initData(Company company, UserInfo userInfo) {
    mCompany = company;
    tvCompany.setText(company.getName());
    tvName.setText(userInfo.getName());
    tvPhone.setText(userInfo.getWechatPhone());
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
    ToastUtil.getInstance().show(this, msg);
  }

  @Override
  public Context getHttpTag() {
    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_apply_joincompany;
  }
}
