/*
 * Adds timed auto-advance to a wrap-content-height pager. setAutoScroll builds a TimerHandler
 * around a listener whose getNextItem and callBack route back to this pager, and disableAutoScroll
 * drops that timer. startTimer and stopTimer pause and resume it around attach and detach,
 * temporary detach, visibility changes and touches. They flip its isStopped flag, so repeated
 * calls in the same direction do nothing. Advancing wraps from the last page back to the first.
 */
package cn.aldenix.platform.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import cn.aldenix.platform.utils.TimerHandler;

/**
 * 自带轮播的ViewPager<br>
 * 使用本类的 {@link #setAutoScroll(int)} 或 {@link #setAutoScroll(int, SparseIntArray)}方法开启轮询 <br>
 */
@SuppressWarnings("unused")
public class AutoViewPager extends WrapContentHeightViewPager {
    private TimerHandler timer;

    /**
     * Kept in a field so startTimer can hand the same listener back to the timer after stopTimer
     * has cleared it.
     */
    private TimerHandler.TimerHandlerListener mTimerHandlerListener = new TimerHandler.TimerHandlerListener() {

        @Override
        public int getNextItem() {
            return AutoViewPager.this.getNextItem();
        }

        @Override
        public void callBack() {
            AutoViewPager.this.scrollNextPage();
        }
    };
    private boolean enableLoop;

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * 当观察者可见性改变时，这里做出和onAttachedToWindow和onDetachedFromWindow对应的处理
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        stopTimer();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        startTimer();
    }

    /**
     * Pauses rotation while a finger is down and resumes it on lift or cancel, so the timer does
     * not change pages under a drag; the event is still passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (timer != null) {
            int action = ev.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                stopTimer();
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startTimer();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentItemFake() {
        return super.getCurrentItem();
    }

    public void setCurrentItemFake(int currentItemFake, boolean animation) {
        super.setCurrentItem(currentItemFake, animation);
    }

    /**
     * Moves to the following page with animation and returns to page 0 after the last one. With 3
     * pages, from page 1 it goes to 2 and returns true; from page 2 it goes to 0 and returns
     * false. A null or empty adapter leaves the page alone and returns false.
     */
    public boolean scrollNextPage() {
        boolean hasUpdate = false;
        PagerAdapter adapter = this.getAdapter();
        if (adapter != null && this.getAdapter().getCount() > 0) {
            int currentItemFake = getCurrentItemFake();
            if (currentItemFake < (this.getAdapter().getCount() - 1)) {
                currentItemFake++;
                hasUpdate = true;
            } else {
                currentItemFake = 0;
            }
            setCurrentItemFake(currentItemFake, true);
        }
        return hasUpdate;
    }

    /**
     * Applies the same wrap rule as scrollNextPage but only computes the index: with 3 pages and
     * current page 2, (2 + 1) % 3 gives 0. A null or empty adapter yields the current index, which
     * also avoids a modulo by zero.
     */
    public int getNextItem() {
        if (getAdapter() == null) {
            return super.getCurrentItem();
        }
        if (getAdapter().getCount() == 0) {
            return super.getCurrentItem();
        } else {
            return (super.getCurrentItem() + 1) % getAdapter().getCount();
        }
    }

    /**
     * 开启轮询
     */
    public void setAutoScroll(int interval) {
        // An interval of 0 is ignored and leaves any existing timer as it was.
        if (interval == 0) {
            return;
        }
        if (timer != null) {
            disableAutoScroll();
        }
        timer = new TimerHandler(mTimerHandlerListener, interval);
        startTimer();
    }

    /**
     * 开启轮询
     */
    public void setAutoScroll(int interval, SparseIntArray specialInterval) {
        if (interval == 0) {
            return;
        }
        if (timer != null) {
            disableAutoScroll();
        }
        timer = new TimerHandler(mTimerHandlerListener, interval);
        // Assigned before startTimer, so it is in place when the first tick is issued.
        timer.specialInterval = specialInterval;
        startTimer();
    }

    /**
     * 停止自动轮询
     */
    public void disableAutoScroll() {
        stopTimer();
        timer = null;
    }

    private void startTimer() {
        // Acts only on a stopped timer, so repeated resumes from attach, visibility and touch
        // events do not restart it.
        if (timer != null && timer.isStopped) {
            timer.listener = mTimerHandlerListener;
            // Clearing queued messages before tick(0) keeps a single chain of pending ticks.
            timer.removeCallbacksAndMessages(null);
            timer.tick(0);
            timer.isStopped = false;
        }

    }

    private void stopTimer() {
        // Besides clearing the queue, the timer drops this pager's listener while paused.
        if (timer != null && !timer.isStopped) {
            timer.removeCallbacksAndMessages(null);
            timer.listener = null;
            timer.isStopped = true;
        }
    }

    /**
     * Makes the one-argument form jump without animation.
     */
    @Override
    public void setCurrentItem(int item) {
        this.setCurrentItem(item, false);
    }

}
