/*
 * Edits the business card's introduction text. The presenter loads the existing intro into the
 * edit field, and submit sends the current text back, with onSuccess closing the screen. The user
 * can switch between two sample templates and long-press the template area to copy the shown
 * template to the clipboard. A counter beside the field shows the typed length out of 2000.
 */
package cn.aldenix.platform.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import butterknife.OnLongClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.BusinessCardIntroContract;
import cn.aldenix.platform.ui.presenter.BusinessCardIntroPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

public class BusinessCardIntroActivity extends BaseMvpActivity<BusinessCardIntroPresenter> implements BusinessCardIntroContract.View {

    @BindView(R.id.tv_currency1)
    TextView tvCurrency1;
    @BindView(R.id.tv_currency2)
    TextView tvCurrency2;
    @BindView(R.id.tv_template)
    TextView tvTemplate;
    @BindView(R.id.edit_intro)
    EditText etIntro;
    @BindView(R.id.tv_count)
    TextView tvCount;


    private RxDialogLoading mLoading;

    public static void start(Context context) {
        Intent starter = new Intent(context, BusinessCardIntroActivity.class);
        context.startActivity(starter);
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
        // The text is sent as typed. This class does not check it against the 2000 shown in the
        // counter.
        mPresenter.submitIntroInfo(etIntro.getText().toString());
    }

    @OnLongClick(R.id.view_template)
    public boolean copyTemplate(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, tvTemplate.getText().toString()));
        // Tells the user that the copy succeeded.
        ToastUtil.getInstance().show(this, "复制成功");
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_card_intro;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new BusinessCardIntroPresenter();
        mPresenter.attachView(this);

        // The first template starts out selected. onCurrencyClick changes the selection from then
        // on.
        tvCurrency1.setSelected(true);
        tvCount.setText("0/2000");
        // The watcher is added before presenter.initData, so text that initData loads also updates
        // the counter.
        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only reports the length. For example, 35 characters shows "35/2000".
                String text = s.length() + "/2000";
                tvCount.setText(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPresenter.initData();
    }

    @Override
    public void initData(String intro) {

        etIntro.setText(intro);
    }

    @OnClick({R.id.tv_currency1, R.id.tv_currency2})
    public void onCurrencyClick(View view) {

        if (AntiShake.check(view.getId())) {
            return;
        }
        // Each option selects itself, clears the other option, and puts its own template string
        // into tvTemplate, which is what copyTemplate copies.
        switch (view.getId()) {
            case R.id.tv_currency1:
                tvCurrency1.setSelected(true);
                tvCurrency2.setSelected(false);
                tvTemplate.setText(R.string.currency1_hint);
                break;
            case R.id.tv_currency2:
                tvCurrency1.setSelected(false);
                tvCurrency2.setSelected(true);
                tvTemplate.setText(R.string.currency2_hint);
                break;
        }

    }

    @Override
    public void onSuccess() {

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

        ToastUtil.getInstance().show(this, msg);

    }

    @Override
    public Context getHttpTag() {
        return this;
    }
}
