/*
 * Builds the whole loading view tree once in the constructor, so callers only need show() and
 * dismiss(). The shown text is fixed here and no method changes it.
 */
package cn.aldenix.platform.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.aldenix.platform.utils.ViewTools;

/**
 * 加载中弹窗：居中的深色圆角块，转圈加一行“加载中...”。
 * Built in code, so it needs no layout. A touch outside does not close it; the back key does.
 */
public class RxDialogLoading extends Dialog {

    /**
     * The feature request precedes the setContentView in initView, as Android requires.
     */
    public RxDialogLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    private void initView(Context context) {
        int padding = ViewTools.dp2px(context, 20);
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        // The minimum width keeps the block 120 wide even when the spinner and short text need
        // less.
        rootView.setMinimumWidth(ViewTools.dp2px(context, 120));
        rootView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // This is about 80% opaque black, so the block stays dark over any screen behind it.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(ViewTools.dp2px(context, 8));
        rootView.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        int size = ViewTools.dp2px(context, 40);
        rootView.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView tvContent = new TextView(context);
        tvContent.setText("加载中...");
        tvContent.setTextColor(Color.WHITE);
        tvContent.setTextSize(14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ViewTools.dp2px(context, 12);
        rootView.addView(tvContent, textParams);

        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        // The window itself stays clear, so only the rounded block shows over a light dim.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A dim amount of 0.2 darkens what lies behind the dialog by a fifth; 0 would leave it
        // undimmed and 1 would make it black.
        getWindow().setDimAmount(0.2f);
    }
}
