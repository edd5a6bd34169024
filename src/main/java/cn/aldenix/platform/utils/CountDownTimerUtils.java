/*
 * Countdown for a resend button. Each tick shows the whole seconds left followed by startText and
 * makes the TextView unclickable and selected. onFinish shows finishText and makes it clickable
 * and unselected again. The caller runs it with start().
 */
package cn.aldenix.platform.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private String startText = "秒后可重新发送";
    private String finishText = "重新获取验证码";

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String startText, String finishText) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.finishText = finishText;
        this.startText = startText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59400 ms left shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + startText);
        mTextView.setSelected(true);
    }

    @Override
    public void onFinish() {
        mTextView.setText(finishText);
        mTextView.setClickable(true);
        mTextView.setSelected(false);
    }
}
