/*
 * Runs a form for a hometown and a greeting for a business card. An area picker fills in the
 * hometown text, and a counter tracks the greeting's length. Preview and save both use a default
 * greeting when the box is empty, so the preview shows what save would send. initView asks the
 * presenter for the stored values, and initData receives them. initData fills the fields and
 * creates the preview dialog. Each click handler drops repeat taps that AntiShake reports for the
 * same view id.
 */
package cn.aldenix.platform.ui;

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
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardHometownContract;
import cn.aldenix.platform.ui.presenter.BusinessCardHometownPresenter;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.GreetingsDialog;
import cn.aldenix.platform.view.RxDialogLoading;
import cn.aldenix.platform.view.areapicker.AreaPickerView;

import com.afollestad.materialdialogs.MaterialDialog;

public class BusinessCardHometownActivity extends BaseMvpActivity<BusinessCardHometownPresenter> implements
        BusinessCardHometownContract.View {

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.edit_greeting)
    EditText etGreeting;

    @BindView(R.id.tv_hometown)
    TextView tvHometown;

    @BindView(R.id.view_delete)
    View vDelete;

    private RxDialogLoading mLoading;

    private AreaPickerView mPickerView;

    private GreetingsDialog mDialog;
    // 所选地址值
    private int[] selectValue;

    public static void start(Context context) {
        Intent it = new Intent(context, BusinessCardHometownActivity.class);
        context.startActivity(it);
    }

    @OnClick(R.id.iv_back)
    public void onBack(View v){
        finish();
    }

    @OnClick(R.id.view_hometown)
    public void onHometownClick(View v){
        // When AntiShake.check returns true for this id, the click is ignored.
        if (AntiShake.check(v.getId())) {
            return;
        }
        mPickerView.setSelect(selectValue);
        mPickerView.show();
    }

    @OnClick(R.id.tv_preview)
    public void previewGreeting(View v){
        if (AntiShake.check(v.getId())) {
            return;
        }
        // An empty greeting is replaced by the hometown_greeting_default string, so the preview
        // never shows a blank greeting.
        String content = TextUtils.isEmpty(etGreeting.getText().toString()) ?
                getString(R.string.hometown_greeting_default) : etGreeting.getText().toString();
        // mDialog exists only after initData has run.
        mDialog.setContext(content);
        mDialog.show();
    }

    @OnClick(R.id.tv_save)
    public void submitHometown(View v){
        if (AntiShake.check(v.getId())) {
            return;
        }
        // The hometown is read from the shown text, which comes either from initData or from the
        // picker callback.
        String hometown = tvHometown.getText().toString();
        String greeting = TextUtils.isEmpty(etGreeting.getText().toString()) ?
                getString(R.string.hometown_greeting_default) : etGreeting.getText().toString();
        mPresenter.submitHometownInfo(hometown, greeting);
    }

    @OnClick(R.id.btn_delete)
    public void deleteHometown(View v){
        if (AntiShake.check(v.getId())) {
            return;
        }
        // The presenter performs the delete; this handler only forwards the tap.
        mPresenter.deleteHometownInfo();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardHometownPresenter();
        mPresenter.attachView(this);

        mPickerView = new AreaPickerView(this);
        mPickerView.setTitle(R.string.my_hometown);
        mPickerView.setNoAreaModel(true);
        // The picker returns both the label to show and the selected values, and both are kept.
        mPickerView.setAreaPickerViewCallback((text, selectValue) -> {
            this.selectValue = selectValue;
            tvHometown.setText(text);
        });

        // Shows the count before any typing. Afterwards onTextChanged rewrites it from the current
        // length; for example, 5 characters shows "5/24".
        tvCount.setText("0/24");
        etGreeting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.length() + "/24";
                tvCount.setText(str);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The stored avatar, hometown and greeting come back through initData.
        mPresenter.initData();
    }

    @Override
    public void initData(String avatar, String hometown, String greeting) {

        // The delete area is shown only when a hometown is already saved; an empty or null
        // hometown hides it.
        vDelete.setVisibility(TextUtils.isEmpty(hometown) ? View.GONE : View.VISIBLE);
        tvHometown.setText(hometown);
        etGreeting.setText(greeting);

        mDialog = new GreetingsDialog(this);
        mDialog.setBgResourceId(R.drawable.ic_hometown_preview_bg);
        // Starts with the stored greeting. previewGreeting replaces it with the current text
        // before showing the dialog.
        mDialog.setContext(greeting);
        mDialog.setAvatar(avatar);
    }

    @Override
    public void onSubmitSuccess() {

        // A successful submit closes the screen.
        finish();
    }

    @Override
    public void showLoading() {
        if (mLoading == null){
            mLoading = new RxDialogLoading(mContext);
        }
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int requestCode, String msg) {
        // Errors appear in a dialog with a single confirm button, not as a toast.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content(msg)
                .positiveText("确定")
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_hometown;
    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
