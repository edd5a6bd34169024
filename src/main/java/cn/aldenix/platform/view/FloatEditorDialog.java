/*
 * Builds a one-row input bar in the constructor, so the views exist before the first show and
 * setEditCallback can be called at any time. Both the keyboard's send action and the send button
 * go through submit, which reads and trims the text, empties the box, dismisses, and only then
 * hands the text to the callback.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.utils.ViewTools;

/**
 * 浮在键盘上方的输入弹窗（如发表评论）：一行输入框加“发送”。
 * Built in code, so it needs no layout. Send hands the trimmed text to the callback, clears the box
 * and closes the dialog; the keyboard opens with the dialog.
 */
public class FloatEditorDialog extends Dialog {

    private EditText etContent;
    private EditCallback editCallback;

    public FloatEditorDialog(Context context) {
        super(context, R.style.bottom_dialog);
        // requestWindowFeature has to come before setContentView, which initView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    private void initView(Context context) {
        int padding = ViewTools.dp2px(context, 10);
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setPadding(padding, padding, padding, padding);

        etContent = new EditText(context);
        etContent.setHint("写评论...");
        etContent.setTextSize(15);
        // The box grows up to four lines before it scrolls.
        etContent.setMaxLines(4);
        etContent.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the send action; any other action falls through to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submit();
                return true;
            }
            return false;
        });
        rootView.addView(etContent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView btnSend = new TextView(context);
        btnSend.setText("发送");
        btnSend.setTextSize(15);
        btnSend.setTextColor(Color.WHITE);
        btnSend.setGravity(Gravity.CENTER);
        btnSend.setBackgroundResource(R.drawable.btn_radius_3dp_blue);
        int buttonPadding = ViewTools.dp2px(context, 14);
        btnSend.setPadding(buttonPadding, 0, buttonPadding, 0);
        btnSend.setOnClickListener(v -> submit());
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewTools.dp2px(context, 34));
        sendParams.leftMargin = padding;
        rootView.addView(btnSend, sendParams);

        setContentView(rootView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // 弹出时即打开键盘，窗口随键盘上移
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setEditCallback(EditCallback editCallback) {
        this.editCallback = editCallback;
    }

    @Override
    public void show() {
        super.show();
        // Focus goes to the box after the window is shown so typing lands there at once.
        etContent.requestFocus();
    }

    private void submit() {
        // Whitespace-only input reaches the callback as an empty string; nothing here stops it.
        String content = etContent.getText().toString().trim();
        etContent.setText("");
        dismiss();
        // The callback runs after dismiss, with the box already cleared for the next show.
        if (editCallback != null) {
            editCallback.onSubmit(content);
        }
    }

    public interface EditCallback {
        void onSubmit(String content);
    }
}
