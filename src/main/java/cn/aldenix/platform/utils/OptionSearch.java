package cn.aldenix.platform.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 输入搜索防抖: each optionSearch call restarts the wait, and the listener hears only the last
 * keyword once input has paused for INTERVAL ms.
 */
public class OptionSearch {

    private static final long INTERVAL = 500;

    private final Handler mHandler;
    private IFinishListener mListener;
    private String mKeyword;

    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.getKeyword(mKeyword);
            }
        }
    };

    public OptionSearch(Looper looper) {
        mHandler = new Handler(looper);
    }

    public void optionSearch(String keyword) {
        mKeyword = keyword;
        mHandler.removeCallbacks(mSearchRunnable);
        mHandler.postDelayed(mSearchRunnable, INTERVAL);
    }

    public void setListener(IFinishListener listener) {
        mListener = listener;
    }

    public interface IFinishListener {
        void getKeyword(String keyword);
    }
}
