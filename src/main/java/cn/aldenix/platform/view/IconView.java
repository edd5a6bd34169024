package cn.aldenix.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 图标文字控件：图标以字符形式写在文字里（见 R.string.icon_*），换图标即换文字。
 * Callers read the current text back to tell which icon is showing, so the text is the state.
 */
public class IconView extends AppCompatTextView {

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }
}
