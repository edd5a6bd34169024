/*
 * Lays out its children in a square whose side equals the width this layout would get from its
 * parent. onMeasure first records the default size for the parent's specs. It then builds an exact
 * spec from the resulting width and passes that spec as both width and height to FrameLayout's own
 * measurement.
 */
package cn.aldenix.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义FrameLayout
 *
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // The width becomes an exact size for both dimensions, so a 300 px wide slot measures as
        // 300 × 300 whatever height the parent offered.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);    //这个保证高度一致
        super.onMeasure(childHeightSpec, childHeightSpec);
    }
}
