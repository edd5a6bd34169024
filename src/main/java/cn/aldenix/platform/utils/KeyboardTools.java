/*
 * Focuses a view and asks the system input method to show the soft keyboard for it.
 */
package cn.aldenix.platform.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardTools {

    private KeyboardTools() {
    }

    /**
     * 让view获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        // The view is made focusable in touch mode first, because requestFocus does nothing on a
        // view that cannot take focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
