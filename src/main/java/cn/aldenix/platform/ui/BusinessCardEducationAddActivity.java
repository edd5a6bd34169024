/*
 * Shows an education form, filled from the passed entry when editing, and lets the user pick
 * degree and years through wheel pickers, choose the school in a search screen and type a greeting
 * with a live character count. Save and delete hand mId and the current texts to the presenter,
 * which reports back through onSuccess, onError and the loading callbacks; onSuccess simply
 * finishes the screen.
 */
package cn.aldenix.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Education;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardEducationAddContract;
import cn.aldenix.platform.ui.presenter.BusinessCardEducationAddPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.GreetingsDialog;
import cn.aldenix.platform.view.RxDialogLoading;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Adds a new education entry, or edits or deletes the one passed in "extra_data". The school
 * comes back from BusinessCardSchoolSearchActivity as its "extra_data" string.
 */
public class BusinessCardEducationAddActivity extends BaseMvpActivity<BusinessCardEducationAddPresenter>
        implements BusinessCardEducationAddContract.View {

    /**
     * Matched in onActivityResult so only the school search's result fills the school field.
     */
    private static final int REQUEST_CODE_SCHOOL = 1019;

    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.edit_major)
    EditText etMajor;
    @BindView(R.id.view_major)
    View vMajor;
    @BindView(R.id.view_delete)
    View vDelete;
    @BindView(R.id.tv_school_time)
    TextView tvSchoolTime;
    @BindView(R.id.edit_greeting)
    EditText etGreeting;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Created on the first showLoading and reused; hideLoading uses this same instance, so it must
     * follow a showLoading call.
     */
    private RxDialogLoading mLoading;

    /**
     * -1 marks a new entry, as the presenter expects.
     */
    private int mId = -1;

    /**
     * Rebuilt on each click so the start picker's callback indexes the same list that picker
     * showed.
     */
    private List<String> mStartYears;

    /**
     * education is null for a new entry.
     */
    public static void start(Activity activity, Education education) {
        // A null education is put as a null extra; initView then reads null and treats the screen
        // as a new entry.
        Intent starter = new Intent(activity, BusinessCardEducationAddActivity.class);
        starter.putExtra("extra_data", education);
        activity.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_education_add;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardEducationAddPresenter();
        // The presenter is attached before any click can reach it, since the click handlers call
        // mPresenter directly.
        mPresenter.attachView(this);

        tvCount.setText("0/24");
        // The watcher is added before the entry's greeting is set below, so an edited entry's
        // counter shows its real length instead of staying at the initial 0/24.
        etGreeting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the current length, e.g. a 5-character greeting shows 5/24.
                String str = s.length() + "/24";
                tvCount.setText(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Education education = (Education) getIntent().getSerializableExtra("extra_data");
        if (education == null) {
            vDelete.setVisibility(View.GONE);
        } else {
            // The entry's id tells the presenter which existing entry save and delete refer to.
            mId = education.getId();
            tvSchool.setText(education.getSchool());
            tvDegree.setText(education.getDegree());
            etMajor.setText(education.getMajor());
            tvSchoolTime.setText(education.getTime());
            etGreeting.setText(education.getGreetings());
            vDelete.setVisibility(View.VISIBLE);
        }
        // Runs after the degree is filled so a loaded entry whose degree is 高中 starts with the
        // major row hidden.
        notifyMajorView();
    }

    /**
     * The major row is hidden for "高中", whose major the presenter does not send.
     */
    private void notifyMajorView() {
        vMajor.setVisibility("高中".equals(tvDegree.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.view_school)
    public void onSchoolClick(View v) {
        // A repeated tap on the same view id makes AntiShake.check return true and the handler
        // returns without acting; every click handler here starts this way.
        if (AntiShake.check(v.getId())) {
            return;
        }
        BusinessCardSchoolSearchActivity.start(this, REQUEST_CODE_SCHOOL);
    }

    @OnClick(R.id.view_degree)
    public void onDegreeClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        // The picker's first-column index options1 indexes this same list, so the chosen label is
        // read back from it.
        final List<String> degrees = Arrays.asList(getResources().getStringArray(R.array.education_degree));
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
            tvDegree.setText(degrees.get(options1));
            // Recomputed after every pick so switching to or from 高中 shows or hides the major row
            // at once.
            notifyMajorView();
        }).setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.main_blue))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.gray_66))
                .build();
        picker.setPicker(degrees);
        picker.show();
    }

    /**
     * Two picks: the start year, then an end year from the start year on. The time is kept as
     * "start-end", e.g. "2008-2012".
     */
    @OnClick(R.id.view_school_time)
    public void onSchoolTimeClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mStartYears = new ArrayList<>();
        // Newest first, from the current year back sixty years: 61 entries, index 0 being this
        // year.
        for (int year = thisYear; year >= thisYear - 60; year--) {
            mStartYears.add(String.valueOf(year));
        }
        OptionsPickerView<String> startPicker = new OptionsPickerBuilder(this, (options1, options2, options3, view) -> {
            String startYear = mStartYears.get(options1);
            final List<String> endYears = new ArrayList<>();
            // End years run from start+10 down to start, 11 entries; a start of 2008 lists 2018
            // first, and picking index 4 gives 2014, so the field reads 2008-2014.
            for (int year = Integer.parseInt(startYear) + 10; year >= Integer.parseInt(startYear); year--) {
                endYears.add(String.valueOf(year));
            }
            // The end picker is built inside the start picker's callback, so it only appears after
            // a start year is confirmed; cancelling it leaves the old time text.
            OptionsPickerView<String> endPicker = new OptionsPickerBuilder(this, (o1, o2, o3, view1) ->
                    tvSchoolTime.setText(startYear + "-" + endYears.get(o1)))
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .build();
            endPicker.setPicker(endYears);
            endPicker.show();
        }).setSubmitText("下一步")
                .setCancelText("取消")
                .build();
        startPicker.setPicker(mStartYears);
        startPicker.show();
    }

    @OnClick(R.id.tv_preview)
    public void onPreviewClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        GreetingsDialog dialog = new GreetingsDialog(this);
        // The preview uses the avatar from UserUtil's user info and the unsaved greeting text, so
        // nothing is sent to the presenter.
        dialog.setAvatar(UserUtil.getInstance().getUserAllInfo().getAvatar());
        dialog.setContext(etGreeting.getText().toString());
        dialog.show();
    }

    @OnClick(R.id.tv_save)
    public void onSaveClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        // Passes the displayed texts as they are, including empty strings for untouched fields and
        // the major even when its row is hidden; mId is -1 for a new entry.
        mPresenter.submitEducationInfo(mId, tvSchool.getText().toString(), tvDegree.getText().toString(),
                etMajor.getText().toString(), tvSchoolTime.getText().toString(), etGreeting.getText().toString());
    }

    @OnClick(R.id.btn_delete)
    public void onDeleteClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        mPresenter.deleteEducationInfo(mId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches, other request codes and a null Intent are ignored, and an empty
        // school string keeps the current text.
        if (requestCode == REQUEST_CODE_SCHOOL && resultCode == RESULT_OK && data != null) {
            String school = data.getStringExtra("extra_data");
            if (!TextUtils.isEmpty(school)) {
                tvSchool.setText(school);
            }
        }
    }

    @Override
    public void onSuccess() {
        // Finishes without setting a result, so the caller gets no data back from this screen.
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
        // Shows the message the presenter supplies; code is not used.
        ToastUtil.getInstance().show(this, msg);
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
