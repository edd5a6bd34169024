/*
 * Builds a centred two-button notice in code: a bold title, a grey explanation, a divider and a
 * Cancel | 去微信 row, sized to 80% of the screen width. Its only state is the click listener, which
 * the 去微信 button reads at click time, so it can be set before or after show().
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.utils.ViewTools;

/**
 * 去微信发消息的提示弹窗：说明昵称已复制，“去微信”交给调用方的监听，“取消”只关闭。
 * Built in code, so it needs no layout. Both buttons close the dialog.
 */
public class WechatShareDialog extends Dialog {

    /**
     * Called only by the 去微信 button; when it is null, that button just closes the dialog.
     */
    private View.OnClickListener onClickListener;

    /**
     * requestWindowFeature runs before the setContentView in initView, as Android requires.
     */
    public WechatShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    /**
     * The title's padding has no bottom and the content has 12 on top, so that value alone sets
     * the gap between them. Both buttons get width 0 and weight 1 and split the row equally around
     * the divider.
     */
    private void initView(Context context) {
        int padding = ViewTools.dp2px(context, 20);
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ViewTools.dp2px(context, 8));
        rootView.setBackground(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("发送微信消息");
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setPadding(padding, padding, padding, 0);
        rootView.addView(tvTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvContent = new TextView(context);
        tvContent.setText("好友微信昵称已复制，进入微信后在搜索框粘贴昵称，找到好友即可发送消息");
        tvContent.setTextSize(14);
        tvContent.setTextColor(context.getResources().getColor(R.color.gray_66));
        // The line spacing adds no extra pixels and multiplies line height by 1.2, spacing out the
        // wrapped explanation.
        tvContent.setLineSpacing(0, 1.2f);
        tvContent.setPadding(padding, ViewTools.dp2px(context, 12), padding, padding);
        rootView.addView(tvContent, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        rootView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.line_height)));

        LinearLayout buttonView = new LinearLayout(context);
        buttonView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.addView(buttonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewTools.dp2px(context, 48)));
        TextView btnCancel = new TextView(context);
        btnCancel.setText("取消");
        btnCancel.setTextSize(16);
        btnCancel.setGravity(Gravity.CENTER);
        btnCancel.setTextColor(context.getResources().getColor(R.color.gray_66));
        // Cancel closes the dialog without calling the listener.
        btnCancel.setOnClickListener(v -> dismiss());
        buttonView.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View buttonLine = new View(context);
        buttonLine.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        buttonView.addView(buttonLine, new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelOffset(R.dimen.line_height), ViewGroup.LayoutParams.MATCH_PARENT));
        TextView btnWechat = new TextView(context);
        btnWechat.setText("去微信");
        btnWechat.setTextSize(16);
        btnWechat.setGravity(Gravity.CENTER);
        btnWechat.setTextColor(context.getResources().getColor(R.color.main_blue));
        btnWechat.getPaint().setFakeBoldText(true);
        btnWechat.setOnClickListener(v -> {
            // The dialog is dismissed first. The listener then receives v, which is the 去微信
            // TextView, not the dialog.
            dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        buttonView.addView(btnWechat, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        setContentView(rootView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // On a screen 1080 pixels wide this gives 864; on 720 it gives 576.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        getWindow().setAttributes(params);
    }

    /**
     * 点击“去微信”
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Replaces any earlier listener; only the last one set is called.
        this.onClickListener = onClickListener;
    }
}
