/*
 * Calls onLoadMore when a list settles with its last item fully visible after a scroll toward the
 * end. onScrolled records the direction of the latest scroll, and onScrollStateChanged checks that
 * direction once scrolling stops. The RecyclerView must use a LinearLayoutManager, because of the
 * cast.
 */
package cn.aldenix.platform.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 向上滑动的状态
     */
    private boolean isSlidingUpward = false;

    /**
     * 加载更多
     * <p>
     * 此回调的调用时机 滑到底部(完整显示的最后一条列表项和总列表的最后一条列表项一样) 且 滑动已停止
     */
    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 判断是否滑到了最后一个item，并且是向下滑动
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)
                && isSlidingUpward) {
            //加载更多
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy > 0 means the content moved toward later items, and only the most recent onScrolled
        // call counts.
        isSlidingUpward = dy > 0;
    }
}
