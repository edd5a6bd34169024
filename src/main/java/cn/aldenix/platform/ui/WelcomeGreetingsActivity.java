/*
 * Lets the user switch auto-sent welcome greetings on or off and edit their text, through a
 * presenter created in initView. initView attaches the presenter and asks it for the current
 * config, which comes back through init(). save() hands the switch state and the text to the
 * presenter, and onSuccess() closes the screen. The edit area is shown only while the switch is
 * on.
 */
package cn.aldenix.platform.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.WelcomeGreetings;
import cn.aldenix.platform.ui.base.BaseMvpActivity;
import cn.aldenix.platform.ui.contract.WelcomeGreetingsContract;
import cn.aldenix.platform.ui.presenter.WelcomeGreetingsPresenter;
import cn.aldenix.platform.utils.ToastUtil;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.view.RxDialogLoading;

public class WelcomeGreetingsActivity extends BaseMvpActivity<WelcomeGreetingsPresenter> implements
    WelcomeGreetingsContract.View {
  @BindView(R.id.switch_greetings) Switch   greetingsSwitch;
  @BindView(R.id.edit_greeting) EditText etGreetings;
  @BindView(R.id.view_greetings) View     vGreetingEdit;
  private RxDialogLoading mLoading;

  public static void start(Context context) {
    Intent starter = new Intent(context, WelcomeGreetingsActivity.class);
    context.startActivity(starter);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_welcome_greetings;
  }

  @OnClick(R.id.iv_back) public void back() {
    // When AntiShake.check() returns true the click does nothing. back, restore and save all use
    // this guard.
    if (AntiShake.check()) return;
    finish();
  }

  @OnClick(R.id.tv_restore) public void restore() {
    if (AntiShake.check()) return;
    etGreetings.setText(mPresenter.getDefaultWelcomeGreetings(mContext));
  }

  @OnClick(R.id.tv_save) public void save() {
    if (AntiShake.check()) return;
    boolean checked = greetingsSwitch.isChecked();
    String value = etGreetings.getText().toString();
    // The text is sent even when the switch is off, and empty text is not replaced by the default
    // here.
    mPresenter.setWelcomeGreetings(checked, value);
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);
    mPresenter = new WelcomeGreetingsPresenter();
    mPresenter.attachView(this);
    // Registered before the config loads. init() also sets the visibility itself, because
    // setChecked fires this listener only when the state actually changes.
    greetingsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> vGreetingEdit
        .setVisibility(isChecked ? View.VISIBLE : View.GONE));
    mPresenter.getWelcomeGreetingsConfig();
  }

  @Override public void init(WelcomeGreetings welcomeGreetings) {
    // An auto_send of 1 means on, and any other value, such as 0, leaves the switch off.
    boolean checked = welcomeGreetings.getAuto_send() == 1;
    greetingsSwitch.setChecked(checked);
    vGreetingEdit.setVisibility(checked ? View.VISIBLE : View.GONE);
    String text = welcomeGreetings.getContent();
    // A null or empty saved greeting falls back to the presenter's default text.
    if (TextUtils.isEmpty(text)) {
      text = mPresenter.getDefaultWelcomeGreetings(mContext);
    }
    etGreetings.setText(text);
  }

  @Override public void onSuccess() {
    finish();
  }

  @Override public void showLoading() {
    // The loading dialog is created on first use and reused after that.
    if (mLoading == null) {
      mLoading = new RxDialogLoading(mContext);
    }
    mLoading.show();
  }

  @Override public void hideLoading() {
    if (mLoading.isShowing()) {
      mLoading.dismiss();
    }
  }

  @Override public void onError(int code, String errMessage) {
    ToastUtil.getInstance().show(mContext, errMessage);
  }

  @Override public Context getHttpTag() {
    return this;
  }
}
