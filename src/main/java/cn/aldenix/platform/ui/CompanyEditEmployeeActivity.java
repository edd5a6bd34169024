/*
 * Edits an employee form for adding, editing or applying, then submits it through the presenter.
 * The static starters put an EmployeeOption and, for edit and apply, a UserInfo into the intent;
 * initView reads them, fills the fields and asks the presenter for company info. initCompanyInfo
 * then sets the card switch's enabled state, its default checks and the used-card counter shown in
 * tvRadar, and only afterwards attaches the listener that keeps that counter in step with user
 * toggles. Department picks come back through onActivityResult, and complete builds an
 * EmployeeAddBody from the current fields.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.bean.CompanyDepartment;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.UserInfo;
import cn.aldenix.platform.bean.body.EmployeeAddBody;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CompanyEditEmployeeContract;
import cn.aldenix.platform.ui.presenter.CompanyEditEmployeePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyEditEmployeeActivity extends BaseMvpActivity<CompanyEditEmployeePresenter>
        implements CompanyEditEmployeeContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_cardphone)
    EditText etCardPhone;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_radar)
    TextView tvRadar;
    @BindView(R.id.switch_card)
    Switch cardSwitch;
    @BindView(R.id.switch_radar)
    Switch radarSwitch;
    @BindView(R.id.view_boss)
    View vBoss;
    /**
     * Selected departments, from the incoming user or the picker; may be null, which
     * notifyDepartmentView shows as empty text.
     */
    private List<CompanyDepartment> departments;
    private RxDialogLoading mLoading;
    /**
     * -1 marks a new employee; complete sends an id only when this has been replaced by the loaded
     * user's id.
     */
    private Long mId = (long) -1;
    /**
     * Card quota and count in use, from company info; both stay 0 until initCompanyInfo runs, and
     * usedCardNum also moves with the card switch.
     */
    private int cardNum;
    private int usedCardNum;


    private EmployeeOption mOption;


    public enum EmployeeOption {
        ADD, EDIT, APPLY
    }

    public static void startForAdd(Context context) {
        context.startActivity(new Intent(context, CompanyEditEmployeeActivity.class)
                .putExtra("extra_data", EmployeeOption.ADD)
        );
    }

    public static void startForEdit(Context context, UserInfo user) {
        context.startActivity(new Intent(context, CompanyEditEmployeeActivity.class)
                .putExtra("extra_data", EmployeeOption.EDIT)
                .putExtra("extra_info", user)
        );
    }

    public static void startForApplyEdit(Context context, UserInfo user) {
        context.startActivity(new Intent(context, CompanyEditEmployeeActivity.class)
                .putExtra("extra_data", EmployeeOption.APPLY)
                .putExtra("extra_info", user)
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1013 matches the request code passed in selectDepartment; a cancelled pick or missing
        // data leaves the current departments alone.
        if (requestCode == 1013 && resultCode == Activity.RESULT_OK && data != null) {
            departments = CompanyDepartmentSelectActivity.getResult(data);
            notifyDepartmentView();

        }
    }

    private void notifyDepartmentView() {
        if (departments == null || departments.size() == 0) {
            tvDepartment.setText("");
        } else {
            StringBuilder builder = new StringBuilder();
            // Joins names with commas and no trailing one, e.g. "Sales" and "HR" give "Sales,HR".
            for (int i = 0; i < departments.size(); i++) {
                builder.append(departments.get(i).getName());
                if (i != departments.size() - 1) {
                    builder.append(",");
                }
            }

            tvDepartment.setText(builder.toString());
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.tv_complete)
    public void complete() {
        if (AntiShake.check()) {
            return;
        }


        EmployeeAddBody body = new EmployeeAddBody();
        body.setWechatPhone(etPhone.getText().toString().trim());
        body.setName(etName.getText().toString().trim());
        body.setPosition(etPosition.getText().toString().trim());
        body.setCardPhone(etCardPhone.getText().toString().trim());
        body.setCardStatus(cardSwitch.isChecked());
        // Radar counts as on only together with the card, so a checked radar switch with the card
        // off is sent as false.
        body.setRadarStatus(cardSwitch.isChecked() && radarSwitch.isChecked());
        body.setDepartment(departments);

        // Null or -1 means no user was loaded, so the body goes without an id.
        if (mId != null && mId != -1) {
            body.setId(mId);
        }
        mPresenter.ediEmployee(body);
    }


    @OnClick(R.id.tv_department)
    public void selectDepartment() {
        if (AntiShake.check()) {
            return;
        }
        CompanyDepartmentSelectActivity.start(this, 1013);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_edit_employee;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CompanyEditEmployeePresenter();
        mPresenter.attachView(this);

        // Shows 0 of 0 until company info arrives, since both counters start at zero.
        tvRadar.setText(getString(R.string.now_radar_open_number, usedCardNum, cardNum));

        // Kept disabled until initCompanyInfo knows the quota.
        cardSwitch.setEnabled(false);
        mOption = (EmployeeOption) getIntent().getSerializableExtra("extra_data");
        // APPLY shares the add title; only EDIT uses the edit title.
        switch (mOption) {
            case ADD:
                tvTitle.setText(R.string.add_employee);
                break;
            case EDIT:
                tvTitle.setText(R.string.edit_employee);
                break;
            case APPLY:
                tvTitle.setText(R.string.add_employee);
                break;
        }

        if (getIntent().hasExtra("extra_info")) {
            UserInfo user = (UserInfo) getIntent().getSerializableExtra("extra_info");
            mId = user.getId();
            etName.setText(user.getName());
            etCardPhone.setText(user.getCardPhone());
            etPhone.setText(user.getWechatPhone());
            // The phone is locked once an existing user is loaded.
            etPhone.setEnabled(false);
            etPosition.setText(user.getPosition());

            this.departments = user.getDepartment();
            notifyDepartmentView();

            cardSwitch.setChecked(user.isCardStatus());
            radarSwitch.setChecked(user.isRadarStatus());
        }
        // Requested after the switches hold the user's states, so the checks in initCompanyInfo
        // see them.
        mPresenter.getCompanyInfo();

    }


    @Override
    public void onSuccess() {
        // Posts a MessageEvent with code 10009 to EventBus subscribers before closing.
        EventBus.getDefault().post(new MessageEvent(10009));
        finish();
    }

    @Override
    public void initCompanyInfo(Company c) {
        this.cardNum = c.getCardNum();
        usedCardNum = c.getUsedCardNum();
        tvRadar.setText(getString(R.string.now_radar_open_number, usedCardNum, cardNum));

        // The switch stays usable to turn an active card off, or to turn one on while quota
        // remains; e.g. cardNum 5, used 5 and switch off leaves it disabled.
        cardSwitch.setEnabled(cardSwitch.isChecked() || usedCardNum < cardNum);

        // For add and apply, card and radar default on when quota remains, and that new card is
        // counted at once: used 3 of 5 becomes 4 of 5.
        if (mOption != EmployeeOption.EDIT){
            cardSwitch.setChecked(usedCardNum < cardNum);
            radarSwitch.setChecked(usedCardNum < cardNum);
            vBoss.setVisibility(usedCardNum < cardNum ? View.VISIBLE : View.GONE);
            if (cardSwitch.isChecked()) {
                usedCardNum++;
                tvRadar.setText(getString(R.string.now_radar_open_number, usedCardNum, cardNum));
            }
        }

        // Attached after the setChecked calls above, so those defaults are counted there and not
        // here; each user toggle moves it by exactly one.
        cardSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // vBoss follows the card switch here, just as it follows the defaults set above.
            vBoss.setVisibility(isChecked ? View.VISIBLE : View.GONE);


            if (!isChecked) {
                usedCardNum--;
            } else {
                usedCardNum++;
            }
            tvRadar.setText(getString(R.string.now_radar_open_number, usedCardNum, cardNum));

        });
    }

    @Override
    public void showLoading() {
        // Created once on first use and reused for later calls.
        if (mLoading == null) {
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never shown.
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
