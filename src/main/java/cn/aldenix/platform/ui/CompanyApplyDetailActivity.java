/*
 * Shows one employee join request, passed in as JSON, and lets the company accept or reject it,
 * then reports the outcome to the screen that started it. start serializes the EmployeeApply into
 * the "extra_data" extra and launches with request code 1012. initView parses it back into
 * mRecord, and every later method reads that copy. Rejecting, and accepting for an uncertified
 * company, go through the presenter, whose success callback onSuccess returns the record id and
 * new status with RESULT_OK. Accepting for a certified company instead opens the employee edit
 * screen and returns RESULT_CANCELED.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.EmployeeApply;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyApplyDetailContract;
import cn.aldenix.platform.ui.presenter.CompanyApplyDetailPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.alibaba.fastjson.JSON;

public class CompanyApplyDetailActivity extends BaseMvpActivity<CompanyApplyDetailPresenter> implements CompanyApplyDetailContract.View {
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    private EmployeeApply mRecord;
    private RxDialogLoading mLoading;

    public static void start(Activity activity, EmployeeApply item) {
        Intent intent = new Intent(activity, CompanyApplyDetailActivity.class)
                .putExtra("extra_data", JSON.toJSONString(item));
        // The list screen checks for 1012 in onActivityResult, so the two values must stay equal.
        activity.startActivityForResult(intent, 1012);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_agree)
    public void agree() {
        // agree and refuse both pass key 1 to AntiShake, so they go through the same check; when
        // it returns true the tap is dropped.
        if (AntiShake.check(1)) {
            return;
        }
        // A certified default company does not approve here: the request's name, employee id,
        // position and phone are copied into a UserInfo for the edit screen, and the result is
        // RESULT_CANCELED, so the caller leaves its row unchanged.
        if (UserUtil.getInstance().getDefaultCompany().isCertification()) {
            EmployeeApply record = mRecord;
            UserInfo info = new UserInfo();
            info.setName(record.getName());
            info.setId(record.getEmployeeId());
            info.setPosition(record.getPosition());
            info.setWechatPhone(record.getWechatPhone());
            CompanyEditEmployeeActivity.startForApplyEdit(mContext, info);
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // An uncertified company approves directly with status 1, while refuse sends 2; a
            // success comes back through onSuccess with that status.
            mPresenter.modifyApplyStatus(mRecord.getId(), 1);
        }
    }

    @OnClick(R.id.btn_refuse)
    public void refuse() {
        if (AntiShake.check(1)) {
            return;
        }
        mPresenter.modifyApplyStatus(mRecord.getId(), 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_applydetail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CompanyApplyDetailPresenter();
        mPresenter.attachView(this);

        // Needs the JSON extra that start writes; every method below reads this parsed record.
        mRecord = JSON.parseObject(getIntent().getStringExtra("extra_data"), EmployeeApply.class);
        ViewTools.loadCircleAvatar(imgAvatar, mRecord.getAvatar());
        tvName.setText(mRecord.getName());
        tvPhone.setText(mRecord.getWechatPhone());
        tvPosition.setText(mRecord.getPosition());
        tvReason.setText(mRecord.getReason());
    }

    @Override
    public void onSuccess(int status) {
        // The incoming intent is reused as the result, so "extra_data" now holds the int status
        // instead of the JSON; the list reads "extra_id" back as a Long.
        Intent intent = getIntent();
        intent.putExtra("extra_id", mRecord.getId());
        intent.putExtra("extra_data", status);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that.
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
    public void onError(int errCode, String errMsg) {
        ToastUtil.getInstance().show(mContext, errMsg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
