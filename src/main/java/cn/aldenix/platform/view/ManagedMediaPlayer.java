package cn.aldenix.platform.view;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 带状态的MediaPlayer：记录当前所处状态，可用 {@link #getState()} 查询。
 * A start() after stop() prepares the source again and plays once it is ready, and a start() while
 * still preparing plays as soon as preparation ends.
 */
public class ManagedMediaPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public enum Status {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, STOPPED, COMPLETED, ERROR
    }

    private Status mState;
    private boolean mStartWhenPrepared;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;

    public ManagedMediaPlayer() {
        super();
        mState = Status.IDLE;
        super.setOnPreparedListener(this);
        super.setOnCompletionListener(this);
        super.setOnErrorListener(this);
    }

    public Status getState() {
        return mState;
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        super.setDataSource(path);
        mState = Status.INITIALIZED;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        super.prepareAsync();
        mState = Status.PREPARING;
    }

    @Override
    public void start() throws IllegalStateException {
        if (mState == Status.STOPPED) {
            // 停止后须重新准备才能播放
            mStartWhenPrepared = true;
            prepareAsync();
            return;
        }
        if (mState == Status.PREPARING) {
            mStartWhenPrepared = true;
            return;
        }
        super.start();
        mState = Status.STARTED;
    }

    @Override
    public void stop() throws IllegalStateException {
        mStartWhenPrepared = false;
        super.stop();
        mState = Status.STOPPED;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mState = Status.PREPARED;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After an error the player also reports completion; it keeps the ERROR state.
        if (mState != Status.ERROR) {
            mState = Status.COMPLETED;
        }
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mState = Status.ERROR;
        mStartWhenPrepared = false;
        // false lets the player go on to call onCompletion, so callers reset their play state.
        return false;
    }
}
