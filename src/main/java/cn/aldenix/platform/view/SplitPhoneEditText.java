package cn.aldenix.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 手机号输入框：输入时按 3-4-4 加空格显示（138 1234 5678），取值时只给数字。
 * Input is not capped at 11 digits: digits past the eleventh stay in the last group, and callers
 * decide what a longer number means.
 */
public class SplitPhoneEditText extends AppCompatEditText {

    private CurrentPhoneListener currentPhoneListener;
    // True while this class rewrites the text, so its own change is not formatted again.
    private boolean formatting;

    public SplitPhoneEditText(Context context) {
        this(context, null);
    }

    public SplitPhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitPhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_PHONE);
        addTextChangedListener(new TextWatcher() {
            // Index of a single space just removed by backspace, or -1.
            private int deletedSpace = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSpace = (!formatting && count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = Math.max(0, Math.min(getSelectionEnd(), text.length()));
                // Backspace over a separator removes the digit in front of it as well; otherwise
                // the space would come straight back and the cursor could not move past it.
                if (deletedSpace > 0 && deletedSpace <= text.length()) {
                    text = text.substring(0, deletedSpace - 1) + text.substring(deletedSpace);
                    cursor = deletedSpace - 1;
                }
                deletedSpace = -1;
                String formatted = format(text);
                if (!formatted.equals(s.toString())) {
                    // The cursor keeps its place among the digits, whatever spaces move around it.
                    int digitsBefore = getDigits(text.substring(0, Math.min(cursor, text.length()))).length();
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    setSelection(cursorAfterDigits(formatted, digitsBefore));
                }
                if (currentPhoneListener != null) {
                    currentPhoneListener.onCurrentPhone(getDigits(formatted));
                }
            }
        });
    }

    /**
     * 当前输入的手机号（去掉空格，只含数字）
     */
    public String getPhone() {
        return getDigits(getText() == null ? "" : getText().toString());
    }

    /**
     * Called after every change of the text with the digits typed so far.
     */
    public void setCurrentPhoneListener(CurrentPhoneListener currentPhoneListener) {
        this.currentPhoneListener = currentPhoneListener;
    }

    private static String getDigits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    /**
     * 3-4-4 分组：空格在第 3 位和第 7 位数字之后
     */
    private static String format(String text) {
        String digits = getDigits(text);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static int cursorAfterDigits(String formatted, int digits) {
        if (digits <= 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (Character.isDigit(formatted.charAt(i))) {
                count++;
                if (count == digits) {
                    return i + 1;
                }
            }
        }
        return formatted.length();
    }

    public interface CurrentPhoneListener {
        void onCurrentPhone(String phone);
    }
}
