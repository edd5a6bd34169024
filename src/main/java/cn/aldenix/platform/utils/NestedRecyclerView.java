/*
 * RecyclerView that sizes itself to its content so it can sit inside a scrolling parent. After the
 * normal measure pass, it keeps any exact width or height. Otherwise the width becomes the screen
 * width, and the height becomes the FlowLayoutManager's total content height plus the vertical
 * padding.
 */
package cn.aldenix.platform.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NestedRecyclerView extends RecyclerView {
     /**
      * 自定义嵌套在srcollview中的RecyclerView
      *
      */

        public NestedRecyclerView(Context context) {
            super(context);
        }

        public NestedRecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The cast runs on every measure, so this view needs a FlowLayoutManager even when
            // both sizes are exact.
            FlowLayoutManager layoutManager = (FlowLayoutManager) this.getLayoutManager();
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);

            int width, height;
            if (wMode == MeasureSpec.EXACTLY) {
                width = wSize;
            } else {
                width = getContext().getResources().getDisplayMetrics().widthPixels;
            }

            if (hMode == MeasureSpec.EXACTLY) {
                height = hSize;
            } else {
                // For example, a total height of 600 with 12 top and 12 bottom padding measures
                // 624.
                height = layoutManager.getTotalHeight() + getPaddingTop() + getPaddingBottom();
            }

            setMeasuredDimension(width, height);
        }


}
