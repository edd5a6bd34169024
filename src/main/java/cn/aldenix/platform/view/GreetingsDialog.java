/*
 * Builds a centred card in the constructor: a blue background that setBgResourceId can replace
 * with an image, a default avatar that setAvatar replaces, and a rounded translucent bubble
 * holding the text set by setContext. Because the views are created at construction, each setter
 * takes effect whether it is called before or after show.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.utils.ViewTools;

/**
 * 问候语预览：背景图上显示头像和问候语，点任意处关闭。
 * Built in code, so it needs no layout. The setters may be called before the first show.
 */
public class GreetingsDialog extends Dialog {

    private LinearLayout rootView;
    private ImageView imgAvatar;
    private TextView tvContent;

    public GreetingsDialog(Context context) {
        super(context);
        // Must run before setContentView so no title bar takes space above the card.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    private void initView(Context context) {
        int padding = ViewTools.dp2px(context, 24);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setPadding(padding, padding, padding, padding);
        // Keeps the card at least 280 dp tall even with a short greeting.
        rootView.setMinimumHeight(ViewTools.dp2px(context, 280));
        rootView.setBackgroundColor(context.getResources().getColor(R.color.main_blue));
        // The avatar and bubble have no click listeners of their own, so taps on them reach the
        // root and also close the dialog.
        rootView.setOnClickListener(v -> dismiss());

        int avatarSize = ViewTools.dp2px(context, 64);
        imgAvatar = new ImageView(context);
        imgAvatar.setImageResource(R.drawable.ic_avatar_default);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        avatarParams.topMargin = ViewTools.dp2px(context, 40);
        rootView.addView(imgAvatar, avatarParams);

        // 问候语气泡
        tvContent = new TextView(context);
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.BLACK);
        tvContent.setLineSpacing(0, 1.2f);
        int bubblePadding = ViewTools.dp2px(context, 12);
        tvContent.setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
        GradientDrawable bubble = new GradientDrawable();
        // A translucent white bubble lets the background show through slightly.
        bubble.setColor(Color.parseColor("#E6FFFFFF"));
        bubble.setCornerRadius(ViewTools.dp2px(context, 8));
        tvContent.setBackground(bubble);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ViewTools.dp2px(context, 16);
        rootView.addView(tvContent, contentParams);

        setContentView(rootView);
        // A transparent window background removes the default dialog frame, leaving only the
        // root's own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // 85% of the screen width: on a 1080 px wide screen the card is 918 px.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setAttributes(params);
    }

    /**
     * 背景图
     */
    public void setBgResourceId(int resId) {
        // Replaces the main_blue colour set in initView.
        rootView.setBackgroundResource(resId);
    }

    /**
     * 问候语内容
     */
    public void setContext(String content) {
        tvContent.setText(content);
    }

    public void setAvatar(String avatar) {
        ViewTools.loadCircleAvatar(imgAvatar, avatar);
    }
}
