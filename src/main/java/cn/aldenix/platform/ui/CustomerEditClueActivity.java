/*
 * Lets the employee edit their own remark on one customer or clue. The record arrives either as a
 * JSON string extra, parsed in initView, or as an id handed to the presenter. onInitData stores
 * the record in mCustomerRecord and copies its remark into the form. submit checks the phone,
 * packs every field into a CustomerClueBody and passes it to the presenter. onSuccess then
 * rebuilds the remark from the same form values, stores it on the record and broadcasts it. The
 * boolean extra only sets the title.
 */
package cn.aldenix.platform.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Customer;
import cn.aldenix.platform.bean.CustomerRecord;
import cn.aldenix.platform.bean.CustomerRemark;
import cn.aldenix.platform.bean.MessageEvent;
import cn.aldenix.platform.bean.body.CustomerClueBody;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.CustomerEditClueContract;
import cn.aldenix.platform.ui.presenter.CustomerEditCluePresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.ViewTools;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the employee's remark of one customer or clue (备注名, phone, company, ...). Started with
 * the record itself, or with its id when the caller holds none; a saved edit is posted as a sticky
 * 10005 carrying the updated record, which the list, detail and remark screens redraw from.
 */
public class CustomerEditClueActivity extends BaseMvpActivity<CustomerEditCluePresenter> implements CustomerEditClueContract.View {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.view_more_content)
    View vMoreContent;
    @BindView(R.id.view_auth_phone)
    View vAuthPhone;
    @BindView(R.id.tv_auth_phone)
    TextView tvAuthPhone;
    @BindView(R.id.et_memo_name)
    EditText etMemoName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Stays null until onInitData runs. submit returns early while it is null, and onSuccess reads
     * it after a save.
     */
    private CustomerRecord mCustomerRecord;
    private RxDialogLoading mLoading;
    /**
     * Built on the first tap on the area field and reused for every later tap.
     */
    private OptionsPickerView<String> mAreaPicker;

    public static void start(Context context, CustomerRecord record, boolean isClue) {
        // A null record starts nothing, so the caller gets no screen rather than an empty form.
        if (record == null) return;
        Intent intent = new Intent(context, CustomerEditClueActivity.class);
        // The whole record is serialised with fastjson and parsed back into a CustomerRecord in
        // initView. Both start methods put the boolean under "extra_name", the key initView reads
        // it from.
        intent.putExtra("extra_data", JSON.toJSONString(record));
        intent.putExtra("extra_name", isClue);
        context.startActivity(intent);
    }

    public static void start(Context context, int customerId, boolean isClue) {
        Intent intent = new Intent(context, CustomerEditClueActivity.class);
        // Without "extra_data", initView takes this id (0 if absent) and asks the presenter for
        // the record.
        intent.putExtra("extra_id", customerId);
        intent.putExtra("extra_name", isClue);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * 展开/收起更多资料
     */
    @OnClick(R.id.view_more)
    public void more(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so a tap then shows
        // the section.
        vMoreContent.setVisibility(vMoreContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.tv_auth_phone)
    public void authPhoneToast(View view) {
        ToastUtil.getInstance().show(mContext, "该手机号由客户授权获得，不可修改");
    }

    @OnClick(R.id.tv_birthday)
    public void selectBirthday(View view) {
        // The picker opens on today's date from a fresh Calendar, not on the birthday already
        // shown.
        Calendar calendar = Calendar.getInstance();
        // DatePickerDialog counts months from 0, hence month + 1. %02d pads both parts, so month
        // index 2 and day 5 print as 03-05 after the year.
        new DatePickerDialog(mContext, (picker, year, month, dayOfMonth) ->
                tvBirthday.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.tv_area)
    public void selectArea(View view) {
        if (mAreaPicker == null) {
            // The list comes from the customer_area array. The lambda keeps this same list, so
            // options1 is the index of the entry the user picked.
            List<String> areas = Arrays.asList(getResources().getStringArray(R.array.customer_area));
            // Only the first option column is used. The chosen string goes into tvArea, and submit
            // later reads it back from there as the area.
            mAreaPicker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> tvArea.setText(areas.get(options1)))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.main_blue))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.gray_66))
                    .build();
            mAreaPicker.setPicker(areas);
        }
        mAreaPicker.show();
    }

    @OnClick(R.id.tv_save)
    public void submit(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Until the record is loaded, a tap on save does nothing and shows no message.
        if (mCustomerRecord == null) return;
        String phone = etPhone.getText().toString().trim();
        // An empty phone is allowed; a given one must have 11 digits, as when adding a customer.
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            // For example, a 10-character entry ends here with this toast and nothing is sent.
            onError(-1, "请输入正确的手机号");
            return;
        }
        // Empty fields are sent as empty strings, so clearing a field clears it on the server.
        CustomerClueBody body = new CustomerClueBody();
        // The body carries the record's id, so the remark is saved against the record shown on
        // this screen.
        body.setId(mCustomerRecord.getId());
        body.setName(etMemoName.getText().toString().trim());
        body.setPhone(phone);
        body.setCompanyName(etCompany.getText().toString().trim());
        body.setPosition(etPosition.getText().toString().trim());
        // Sex is sent as 1 for male, 2 for female, and null when neither button is checked.
        body.setSex(rbMale.isChecked() ? Integer.valueOf(1) : rbFemale.isChecked() ? Integer.valueOf(2) : null);
        // Birthday and area come from TextViews filled by the pickers, so they are taken without
        // trimming.
        body.setBirthday(tvBirthday.getText().toString());
        body.setArea(tvArea.getText().toString());
        body.setAddress(etAddress.getText().toString().trim());
        body.setWechat(etWechat.getText().toString().trim());
        body.setEmail(etEmail.getText().toString().trim());
        body.setComment(etRemark.getText().toString().trim());
        mPresenter.saveCustomerClueInfo(body);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_edit_clue;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new CustomerEditCluePresenter();
        mPresenter.attachView(this);

        // The boolean only picks between the two title strings. The form and the save are
        // identical for a clue and a customer.
        boolean isClue = getIntent().getBooleanExtra("extra_name", false);
        tvTitle.setText(isClue ? "编辑线索资料" : "编辑客户资料");

        String data = getIntent().getStringExtra("extra_data");
        if (TextUtils.isEmpty(data)) {
            // The form stays empty and mCustomerRecord null until onInitData is called with the
            // loaded record.
            mPresenter.getCustomerDetail(getIntent().getIntExtra("extra_id", 0));
        } else {
            onInitData(JSON.parseObject(data, CustomerRecord.class));
        }
    }

    @Override
    public void onInitData(CustomerRecord record) {
        mCustomerRecord = record;
        Customer customer = record.getCustomer();
        // A record without a remark gets a fresh CustomerRemark, so the setters below read from an
        // empty object instead of a null reference.
        CustomerRemark remark = record.getEmployeeCustomerRemark() == null ? new CustomerRemark() : record.getEmployeeCustomerRemark();

        // The header (avatar, nickname, source and authorised phone) comes from the customer
        // object and is display-only. The editable fields below come from the remark.
        ViewTools.loadCircleAvatar(imgAvatar, customer.getAvatar());
        tvName.setText(customer.getNickName());
        tvSource.setText("来自" + record.getCustomerSourceDesc());

        // The phone the customer authorised is shown apart and cannot be edited here.
        if (TextUtils.isEmpty(customer.getPhone())) {
            vAuthPhone.setVisibility(View.GONE);
        } else {
            vAuthPhone.setVisibility(View.VISIBLE);
            tvAuthPhone.setText(customer.getPhone());
        }

        etMemoName.setText(remark.getName());
        etPhone.setText(remark.getPhone());
        etCompany.setText(remark.getCompanyName());
        etPosition.setText(remark.getPosition());
        // Null clears both buttons and 1 checks male. Any other value checks female, and a later
        // save would then send it as 2.
        if (remark.getSex() == null) {
            rgGender.clearCheck();
        } else if (remark.getSex() == 1) {
            rbMale.setChecked(true);
        } else {
            rbFemale.setChecked(true);
        }
        tvBirthday.setText(remark.getBirthday());
        tvArea.setText(remark.getArea());
        etAddress.setText(remark.getAddress());
        etWechat.setText(remark.getWechat());
        etEmail.setText(remark.getEmail());
        etRemark.setText(remark.getComment());
    }

    @Override
    public void onSuccess() {
        // The remark is rebuilt from the form with the same trimming and sex mapping as submit,
        // instead of being read from a server reply. The two blocks must therefore change
        // together, or listeners would show values that differ from what was saved.
        CustomerRemark remark = new CustomerRemark();
        remark.setName(etMemoName.getText().toString().trim());
        remark.setPhone(etPhone.getText().toString().trim());
        remark.setCompanyName(etCompany.getText().toString().trim());
        remark.setPosition(etPosition.getText().toString().trim());
        remark.setSex(rbMale.isChecked() ? Integer.valueOf(1) : rbFemale.isChecked() ? Integer.valueOf(2) : null);
        remark.setBirthday(tvBirthday.getText().toString());
        remark.setArea(tvArea.getText().toString());
        remark.setAddress(etAddress.getText().toString().trim());
        remark.setWechat(etWechat.getText().toString().trim());
        remark.setEmail(etEmail.getText().toString().trim());
        remark.setComment(etRemark.getText().toString().trim());
        // Putting the new remark on the record held here lets receivers redraw from the event
        // without loading the record again.
        mCustomerRecord.setEmployeeCustomerRemark(remark);

        // Sticky, because the remark and detail screens unregister while this one is open.
        MessageEvent event = new MessageEvent(CustomerEditClueActivity.class, 10005);
        event.setObj(mCustomerRecord);
        EventBus.getDefault().postSticky(event);

        ToastUtil.getInstance().showCenter(mContext, "保存成功");
        // The screen closes only on success. After an error it stays open with the edits intact.
        finish();
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first request and reused afterwards. hideLoading does
        // nothing before that.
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
        // Used both for server errors and for the local phone check in submit. The code is
        // ignored.
        ToastUtil.getInstance().show(mContext, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
