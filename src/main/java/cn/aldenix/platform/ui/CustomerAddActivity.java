/*
 * Collects a name and a phone and hands them to CustomerAddPresenter, which answers through the
 * contract callbacks. showLoading and hideLoading run around the request, followed by onSuccess,
 * by onEditCustomer when the phone already belongs to one of the employee's customers, or by
 * onError with a message. initView creates and attaches the presenter, so submit relies on
 * initView having run first.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.body.CustomerBody;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerAddContract;
import cn.aldenix.platform.ui.presenter.CustomerAddPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增客户: name and phone; the presenter checks both and adds the default company.
 */
public class CustomerAddActivity extends BaseMvpActivity<CustomerAddPresenter> implements CustomerAddContract.View {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerAddActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void submit(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Both fields are trimmed and sent as they are, even when empty. Every check is left to
        // the presenter.
        CustomerBody body = new CustomerBody();
        body.setName(etName.getText().toString().trim());
        body.setPhone(etPhone.getText().toString().trim());
        mPresenter.addCustomer(body);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_add;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CustomerAddPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onSuccess() {
        ToastUtil.getInstance().showCenter(mContext, "客户已添加");
        // 10002 refreshes the customer list.
        EventBus.getDefault().post(new MessageEvent(10002));
        finish();
    }

    /**
     * The server answers with an existing record when the phone already belongs to one of this
     * employee's customers; the user may edit that one instead.
     */
    @Override
    public void onEditCustomer(String name, Integer id) {
        // The dialog quotes the existing customer's name, so the user can tell which record would
        // be opened.
        new MaterialDialog.Builder(mContext)
                .content("该手机号已是你的客户\"" + name + "\"，是否编辑客户资料？")
                .positiveText("去编辑")
                .negativeText("取消")
                .positiveColorRes(R.color.main_blue)
                .negativeColorRes(R.color.gray_99)
                .onPositive((dialog, which) -> {
                    // The positive button opens that record's editor as a customer (isClue false)
                    // and finishes this screen. Backing out of the editor therefore does not
                    // return to the half-filled add form.
                    CustomerEditClueActivity.start(mContext, id, false);
                    finish();
                })
                .show();
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first request and reused afterwards. hideLoading does
        // nothing if no dialog was ever created.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The code is ignored and only the message is shown. The form keeps its input, so the user
        // can correct it and save again.
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        // Returns the activity itself as the tag for this screen's requests.
        return this;
    }
}
