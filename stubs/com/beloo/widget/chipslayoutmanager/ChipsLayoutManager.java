// Stand-in for the chips layout library's ChipsLayoutManager: a flow LayoutManager that places
// items left to right and wraps to a new row when the next one does not fit; the rows scroll
// vertically and a wrap_content RecyclerView takes the height of its rows.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** items flow in rows (the only flow this stand-in lays out) */
    public static final int HORIZONTAL = 1;

    private int orientation = HORIZONTAL;
    private int verticalOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {

        public Builder setOrientation(int orientation) {
            ChipsLayoutManager.this.orientation = orientation;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            contentHeight = 0;
            verticalOffset = 0;
            return;
        }
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (left + w > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, left, top, left + w, top + h);
            left += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = top + rowHeight + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        verticalOffset = Math.min(verticalOffset, maxOffset);
        if (verticalOffset > 0) {
            offsetChildrenVertical(-verticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, verticalOffset + dy));
        int delta = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-delta);
        return delta;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return verticalOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
