/*
 * Builds a bottom sheet in onCreate with a title, two share buttons, a card-code switch and a
 * cancel button, then pins the window to the bottom at full width. Each share button reports its
 * type, the clicked view and the switch state to ShareClickListener and then closes the dialog;
 * cancel closes it without a callback. The switch writes straight into hasCardCode, which outlives
 * a dismiss when the same dialog instance is shown again.
 */
package cn.aldenix.platform.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.utils.ViewTools;

/**
 * 分享动态：微信好友、朋友圈，以及“图片附带名片码”开关。
 * Built in code, so it needs no layout. Type 0 is a WeChat chat and type 1 Moments; the dialog
 * closes after either. The switch starts on and keeps its state between shows.
 */
public class DynamicShareDialog extends Dialog {

    /**
     * May be null; a share tap then only closes the dialog.
     */
    private ShareClickListener shareClickListener;
    /**
     * Switch state handed to the listener; it starts true and is read again when onCreate builds
     * the switch.
     */
    private boolean hasCardCode = true;

    public DynamicShareDialog(Activity context) {
        super(context, R.style.bottom_dialog);
    }

    public void setShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog calls onCreate once per instance before its first show, so the views are built
        // once and reused on later shows.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("分享到");
        tvTitle.setTextSize(15);
        tvTitle.setTextColor(context.getResources().getColor(R.color.gray_66));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, ViewTools.dp2px(context, 16), 0, 0);
        rootView.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout shareView = new LinearLayout(context);
        shareView.setOrientation(LinearLayout.HORIZONTAL);
        int sharePadding = ViewTools.dp2px(context, 20);
        shareView.setPadding(0, sharePadding, 0, sharePadding);
        rootView.addView(shareView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 splits the row into two equal halves, one per button.
        shareView.addView(createShareButton(context, "微", "微信好友", 0),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        shareView.addView(createShareButton(context, "圈", "朋友圈", 1),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // 图片附带名片码
        LinearLayout switchView = new LinearLayout(context);
        switchView.setOrientation(LinearLayout.HORIZONTAL);
        switchView.setGravity(Gravity.CENTER_VERTICAL);
        int switchPadding = ViewTools.dp2px(context, 16);
        switchView.setPadding(switchPadding, 0, switchPadding, switchPadding);
        rootView.addView(switchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvSwitch = new TextView(context);
        tvSwitch.setText("图片附带名片码");
        tvSwitch.setTextSize(14);
        tvSwitch.setTextColor(Color.BLACK);
        switchView.addView(tvSwitch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        SwitchCompat switchCardCode = new SwitchCompat(context);
        switchCardCode.setChecked(hasCardCode);
        // Every toggle updates the field at once, so a share tap reads the switch's current
        // position.
        switchCardCode.setOnCheckedChangeListener((buttonView, isChecked) -> hasCardCode = isChecked);
        switchView.addView(switchCardCode);

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        // A divider one line_height tall separates the options from the cancel button.
        rootView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.line_height)));

        TextView btnCancel = new TextView(context);
        btnCancel.setText("取消");
        btnCancel.setTextSize(16);
        btnCancel.setGravity(Gravity.CENTER);
        btnCancel.setTextColor(context.getResources().getColor(R.color.gray_66));
        btnCancel.setBackgroundResource(R.drawable.btn_white_press_selector);
        // Cancel dismisses without calling the listener.
        btnCancel.setOnClickListener(v -> dismiss());
        rootView.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewTools.dp2px(context, 50)));

        setContentView(rootView);
        // The dialog slides in at the bottom at full width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.bottom_anim;
        getWindow().setAttributes(params);
    }

    /**
     * 一个分享入口：绿色圆形图标（写一个字）加下方名称
     */
    private View createShareButton(Context context, String icon, String name, int type) {
        LinearLayout button = new LinearLayout(context);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon circle is 50 dp square; ViewTools.dp2px turns that into pixels for the layout
        // params.
        int iconSize = ViewTools.dp2px(context, 50);
        TextView tvIcon = new TextView(context);
        tvIcon.setText(icon);
        tvIcon.setTextSize(18);
        tvIcon.setTextColor(Color.WHITE);
        tvIcon.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Type 0 and type 1 get different greens; the same type value is what reaches the
        // listener.
        circle.setColor(Color.parseColor(type == 0 ? "#07C160" : "#2BAD5B"));
        tvIcon.setBackground(circle);
        button.addView(tvIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView tvName = new TextView(context);
        tvName.setText(name);
        tvName.setTextSize(13);
        tvName.setTextColor(context.getResources().getColor(R.color.gray_66));
        tvName.setGravity(Gravity.CENTER);
        tvName.setPadding(0, ViewTools.dp2px(context, 8), 0, 0);
        button.addView(tvName);
        button.setOnClickListener(v -> {
            if (shareClickListener != null) {
                // The listener runs before dismiss, with the button itself as v and the switch
                // state at the time of the tap.
                shareClickListener.onShareClick(type, v, hasCardCode);
            }
            dismiss();
        });
        return button;
    }

    /**
     * Callback for the two share buttons.
     */
    public interface ShareClickListener {
        /**
         * @param type        0 微信好友，1 朋友圈
         * @param hasCardCode 分享的图片是否附带名片码
         */
        void onShareClick(int type, View v, boolean hasCardCode);
    }
}
