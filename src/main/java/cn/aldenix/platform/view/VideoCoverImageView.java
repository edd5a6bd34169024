/*
 * Image view sized for a portrait video cover: its width follows the parent's spec and its height
 * is forced to 16/9 of that width. Both are passed as exact specs to the base measurement.
 */
package cn.aldenix.platform.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 描述：宽高比9:16的视频封面图
 *
 */
public class VideoCoverImageView extends AppCompatImageView {

    public VideoCoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCoverImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Integer division runs before the multiplication, so the height is rounded down. A width
        // of 100 gives 100 / 9 = 11, then 11 × 16 = 176 px.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childWidthSize / 9 * 16, MeasureSpec.EXACTLY);
        int widthSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, childHeightSpec);
    }

}
