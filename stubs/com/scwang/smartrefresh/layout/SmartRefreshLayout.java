// Stand-in for the pull-to-refresh library's SmartRefreshLayout: a layout that holds one content
// view at full size; pulling the content down past a threshold (or autoRefresh()) starts a
// refresh, pulling it up at its end (or scrolling a RecyclerView to its end) starts a load-more,
// and finishRefresh()/finishLoadMore() end them. A short text shows in the gap while it runs.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Only a short text is drawn in the gap, and the content jumps to each new offset with no
 * animation, unlike the library, which shows header and footer views and animates them into and
 * out of place.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** true once setEnableLoadMore was called; until then a load-more listener turns it on */
    private boolean mManualLoadMore = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /** height of the header / footer gap, also the pull needed to trigger */
    private final int mSpinnerHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise */
    private int mDragging;
    /** offset of the content: positive is down (header gap), negative up (footer gap) */
    private int mOffset;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSpinnerHeight = (int) (60 * density);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- settings and listeners

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.mManualLoadMore = true;
        this.mEnableLoadMore = enabled;
        return this;
    }

    /**
     * true: the content takes no touches while a refresh runs.
     */
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        this.mDisableContentWhenRefresh = disable;
        return this;
    }

    /**
     * true: the content takes no touches while a load-more runs.
     */
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        this.mDisableContentWhenLoading = disable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            // Unlike the library, where a listener can only turn load-more on, passing null here
            // turns load-more off until setEnableLoadMore is called.
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.mRefreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---- refresh / load more

    /**
     * Starts a refresh as if the user had pulled; false when one is already running or refresh is
     * off. The listener runs on the next pass of the main loop.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        setOffset(mSpinnerHeight);
        mHandler.post(() -> {
            if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
    }

    private void startLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mLoadMoreListener == null) {
            return;
        }
        mState = RefreshState.Loading;
        setOffset(-mSpinnerHeight);
        mHandler.post(() -> {
            if (mState == RefreshState.Loading && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
    }

    /**
     * The content returns to offset 0 at once, unlike the library, which animates the header
     * closed.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
            setOffset(0);
        }
        return this;
    }

    // ---- layout

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContentView();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(mScrollListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            child.setTranslationY(mOffset);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        String text;
        if (mOffset > 0) {
            if (mState == RefreshState.Refreshing) {
                text = "正在刷新...";
            } else {
                text = mOffset >= mSpinnerHeight ? "释放立即刷新" : "下拉刷新";
            }
        } else {
            if (mState == RefreshState.Loading) {
                text = "正在加载...";
            } else {
                text = -mOffset >= mSpinnerHeight ? "释放立即加载" : "上拉加载更多";
            }
        }
        float textCenter = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        float y = mOffset > 0 ? getPaddingTop() + mOffset / 2f : getHeight() - getPaddingBottom() + mOffset / 2f;
        canvas.drawText(text, getWidth() / 2f, y - textCenter, mTextPaint);
    }

    // ---- pulling

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mDisableContentWhenRefresh && mState == RefreshState.Refreshing)
                || (mDisableContentWhenLoading && mState == RefreshState.Loading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragging(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    /**
     * Starts a pull when the finger moved past the slop towards an edge the content cannot
     * scroll past; true when it did.
     */
    private boolean startDragging(float dy) {
        View content = getContentView();
        if (mState != RefreshState.None || content == null) {
            return false;
        }
        if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
            mDragging = 1;
            return true;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !content.canScrollVertically(1)) {
            mDragging = -1;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDragging == 0) {
                    startDragging(dy);
                }
                if (mDragging == 1) {
                    setOffset((int) Math.min(Math.max(0, dy - mTouchSlop) / 2, mSpinnerHeight * 2));
                    mState = mOffset >= mSpinnerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                } else if (mDragging == -1) {
                    setOffset((int) Math.max(Math.min(0, dy + mTouchSlop) / 2, -mSpinnerHeight * 2));
                    mState = -mOffset >= mSpinnerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int dragging = mDragging;
                mDragging = 0;
                if (dragging == 1 && mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (dragging == -1 && mState == RefreshState.ReleaseToLoad) {
                    mState = RefreshState.None;
                    startLoadMore();
                } else if (dragging != 0) {
                    mState = RefreshState.None;
                    setOffset(0);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
