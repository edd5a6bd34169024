/*
 * Lays out every adapter item in reading order, wrapping to a new row whenever the next item would
 * pass the right padding, and scrolls the rows vertically by shifting the attached children.
 * onLayoutChildren places all items in one pass, records totalHeight and pulls
 * verticalScrollOffset back inside the new content; scrollVerticallyBy then moves only within 0 to
 * totalHeight minus the visible height. Both methods share these two fields, so scrolling has no
 * range until a layout pass has run.
 */
package cn.aldenix.platform.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局: items are laid left to right and wrap to a new row when the width is used up; rows
 * scroll vertically. getTotalHeight is the height of all rows after the last layout.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Height from the top of the first row to the bottom of the tallest item in the last row,
     * padding excluded; 0 before any layout or with no items.
     */
    private int totalHeight = 0;
    /**
     * How far the content is scrolled up in px; scrollVerticallyBy keeps it at 0 or more, and both
     * methods cap it at totalHeight minus the visible height.
     */
    private int verticalScrollOffset = 0;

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
        // Each pass detaches all views and binds every position again, so all items stay attached,
        // including those scrolled out of view.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            verticalScrollOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A row that is full goes on below; a width of 0 (not measured yet) keeps one row.
            if (x + width > right && x > left && right > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Each item goes at its content position minus the current scroll, so a relayout keeps
            // the list where the user left it.
            layoutDecoratedWithMargins(child, x, y - verticalScrollOffset, x + width, y + height - verticalScrollOffset);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        // Example: top padding 10 and two rows of heights 40 and 30 leave y at 50 for the last
        // row, so totalHeight is 50 + 30 - 10 = 70.
        totalHeight = y + rowHeight - getPaddingTop();
        // Keep the scroll inside the new content.
        int maxOffset = Math.max(0, totalHeight - getVerticalSpace());
        if (verticalScrollOffset > maxOffset) {
            offsetChildrenVertical(verticalScrollOffset - maxOffset);
            verticalScrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getVerticalSpace());
        int travel = dy;
        // Example: offset 20, maxOffset 100 and dy -50 travel only -20 to reach the top, while dy
        // 200 travels 80 to reach the bottom; the returned travel tells RecyclerView how much of
        // dy was used.
        if (verticalScrollOffset + dy < 0) {
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > maxOffset) {
            travel = maxOffset - verticalScrollOffset;
        }
        verticalScrollOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 全部内容的高度(不含上下padding)
     */
    public int getTotalHeight() {
        return totalHeight;
    }
}
