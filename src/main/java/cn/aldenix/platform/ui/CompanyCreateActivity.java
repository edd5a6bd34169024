/*
 * Creates a company from an entered name and a picked area, makes it the user's default and only
 * saved company, then moves on to the main screen. The address text comes from AreaPickerView,
 * whose callback also keeps selectValue so the picker reopens on the last choice. onCreateClick
 * sends the trimmed name and address to the presenter, which reports back through onSuccess.
 * onSuccess stores the company and asks the presenter for getAllInfo. startMain, part of the view
 * contract, connects DKYWsUtil and opens MainActivity.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyCreateContract;
import cn.aldenix.platform.ui.presenter.CompanyCreatePresenter;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.dky.DKYWsUtil;
import cn.aldenix.platform.view.areapicker.AreaPickerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class CompanyCreateActivity extends BaseMvpActivity<CompanyCreatePresenter> implements CompanyCreateContract.View {

    @BindView(R.id.edit_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private MaterialDialog mLoading;
    private AreaPickerView mPickerView;
    /**
     * Holds the last area selection from the picker callback; it is null until the first pick.
     */
    private int[] selectValue;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyCreateActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        // The AntiShake key is the tapped view's id, and a true result drops the tap.
        if (AntiShake.check(view.getId())) {
            return;
        }
        finish();
    }

    @OnClick(R.id.view_address)
    public void onAddressClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        mPickerView.setSelect(selectValue);
        mPickerView.show();
    }

    @OnClick(R.id.btn_create)
    public void onCreateClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Both values are only trimmed; no check for empty input is made before the presenter
        // call.
        String name = etName.getText().toString().trim();
        String address = tvAddress.getText().toString().trim();
        mPresenter.createCompany(name,address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_company;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CompanyCreatePresenter();
        mPresenter.attachView(this);
        // An indeterminate progress dialog that cannot be cancelled, so the user cannot dismiss it
        // while waiting.
        mLoading = new MaterialDialog.Builder(this).content(R.string.progress_please_wait).progress(true, 0).cancelable(false).build();
        mPickerView = new AreaPickerView(this);
        mPickerView.setTitle(R.string.company_address);
        // The lambda parameter hides the field of the same name, so the field is set through
        // this.selectValue.
        mPickerView.setAreaPickerViewCallback((areaPician, selectValue) -> {
            this.selectValue = selectValue;
            tvAddress.setText(areaPician);
        });
    }

    @Override
    public void onSuccess(Company company) {
        // The new company becomes the default, and the stored company list is replaced with a list
        // holding only this company.
        UserUtil.getInstance().setDefalutCompany(company);
        List<Company> companies = new ArrayList<>();
        companies.add(company);
        UserUtil.getInstance().saveCompanyList(companies);
        mPresenter.getAllInfo();
    }

    @Override
    public void startMain() {
        // The connection is opened before the main screen starts.
        DKYWsUtil.getInstance().connect(this);
        MainActivity.start(this);
    }

    @Override
    public void showLoading() {
       mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
