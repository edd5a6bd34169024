package cn.aldenix.platform.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

/**
 * 轮播计时: tick(position) waits that page's interval (specialInterval, else the common one),
 * then calls the listener and ticks again for the next page. It starts stopped; the owner sets
 * isStopped and listener around tick and removeCallbacksAndMessages.
 */
public class TimerHandler extends Handler {

    public TimerHandlerListener listener;
    public boolean isStopped = true;
    /**
     * 单独设置的页面停留时间(ms), keyed by page position
     */
    public SparseIntArray specialInterval;
    private final int interval;

    public TimerHandler(TimerHandlerListener listener, int interval) {
        super(Looper.getMainLooper());
        this.listener = listener;
        this.interval = interval;
    }

    /**
     * 等待position页的停留时间后翻页
     */
    public void tick(int position) {
        int delay = specialInterval == null ? interval : specialInterval.get(position, interval);
        sendEmptyMessageDelayed(0, delay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (isStopped || listener == null) {
            return;
        }
        int next = listener.getNextItem();
        listener.callBack();
        tick(next);
    }

    public interface TimerHandlerListener {
        /**
         * 即将翻到的页面
         */
        int getNextItem();

        /**
         * 翻页
         */
        void callBack();
    }
}
