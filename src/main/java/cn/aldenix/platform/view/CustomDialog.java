/*
 * Shows a list of menu actions as a full-width dialog pinned to the bottom of the screen. The
 * constructor stores the MenuItem list. onCreate installs a back-key handler, builds the buttons
 * through autoAddView, then sets the window's gravity, width and animation. Every button dismisses
 * the dialog when tapped, and item buttons then run their item's listener.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.utils.ViewTools;

import java.util.List;

/**
 * 底部弹窗
 */
public class CustomDialog extends Dialog {

    private List<MenuItem> menus;

    public CustomDialog(Context context, List<MenuItem> menus) {
        super(context, R.style.bottom_dialog);
        this.menus = menus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismisses on the key-down half of a back press and returns false, so the event still
        // reaches the dialog's normal key handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowing()) {
                    dismiss();
                }
            }
            return false;
        });

        autoAddView();

        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.windowAnimations = R.style.bottom_anim;
        getWindow().setAttributes(mLayoutParams);
    }

    /**
     * Builds one button per menu item plus a trailing cancel button inside a vertical layout; an
     * empty list yields only the cancel button.
     */
    public void autoAddView() {
        LinearLayout mRootView = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
        mRootView.setLayoutParams(params);
        // One LayoutParams object is shared by every button. The bottom margin set inside the loop
        // therefore applies to all of them, cancel included, and the root's background shows
        // through in those gaps.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewTools.dp2px(getContext(), 50));
        int size = menus.size();
        // Runs size + 1 times; the extra last pass creates the cancel button.
        for (int i = 0; i < size + 1; i++) {
            TextView textView = new Button(getContext());
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.btn_white_press_selector);
            textView.getPaint().setFakeBoldText(true);
            if (i < size) {
                MenuItem menuItem = menus.get(i);
                layoutParams.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.line_height));
                textView.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                textView.setText(menuItem.getName());
                textView.setLayoutParams(layoutParams);
                textView.setOnClickListener(view -> {
                    // Dismisses before running the item's listener, so the menu is already closed
                    // when the action starts.
                    dismiss();
                    menuItem.getOnClickListener().onClick(view);
                });
            } else {//取消按钮
                textView.setTextColor(getContext().getResources().getColor(R.color.gray_66));
                textView.setText("取消");
                textView.setLayoutParams(layoutParams);
                textView.setOnClickListener(view -> dismiss());
            }
            // The view id is the loop index, so items get 0 to size - 1 and cancel gets size;
            // MenuItem's own id is not used here.
            textView.setId(i);
            mRootView.addView(textView);
        }
        setContentView(mRootView);
    }

    /**
     * Holds the label, click action and an id for one entry; only the name and listener are read
     * when the buttons are built.
     */
    public static class MenuItem {
        private int id;
        private String name;
        private View.OnClickListener onClickListener;

        public MenuItem(int id, String name, View.OnClickListener onClickListener) {
            this.id = id;
            this.name = name;
            this.onClickListener = onClickListener;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }

}
