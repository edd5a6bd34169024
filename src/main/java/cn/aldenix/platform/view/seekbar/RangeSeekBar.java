/*
 * Draws a rounded grey track, a blue fill from its left end covering progress/100 of its length,
 * and the step images spaced evenly over it, all centred on the content area's vertical middle.
 * setStepsDrawableObject loads the images once and relayouts, because the view's height and the
 * track's thickness and ends all come from the steps' sizes. onMeasure, onDraw and onTouchEvent
 * each recompute the track ends from the first and last step widths, so a drag and the drawing use
 * the same geometry. Each progress change, by code or by touch, goes through setProgress.
 */
package cn.aldenix.platform.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.aldenix.platform.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段进度条：一条横向进度轨道，刻度图（{@link StepDrawable}）等距排在轨道上，第一个在起点、
 * 最后一个在终点。Progress runs from 0 to 100 between the centres of the first and the last step.
 * The track is as thick as the thinnest step, so narrow ticks cut it into segments. While enabled
 * the progress follows a finger along the track; disabled, it changes only through setProgress.
 */
public class RangeSeekBar extends View {

    /**
     * Top of the progress scale; the fill covers progress / MAX of the track, and a touch maps its
     * share of the track onto 0..MAX.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Parallel to stepDrawables: index i in both lists is the same step, and both are filled
     * together only in setStepsDrawableObject.
     */
    private final List<StepDrawable> steps = new ArrayList<>();
    /**
     * Images are resolved once when the steps are set, not on every draw.
     */
    private final List<Drawable> stepDrawables = new ArrayList<>();
    private int progress;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.line_color));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.main_blue));
    }

    /**
     * 设置刻度图，按列表顺序从左到右排列
     */
    public void setStepsDrawableObject(List<StepDrawable> stepsDrawable) {
        steps.clear();
        stepDrawables.clear();
        if (stepsDrawable != null) {
            for (StepDrawable step : stepsDrawable) {
                steps.add(step);
                // A null result is still added, so the indexes stay aligned with steps; onDraw
                // skips it.
                stepDrawables.add(ContextCompat.getDrawable(getContext(), step.getDrawableResId()));
            }
        }
        // Height and track thickness depend on the steps' sizes, so a new measure is needed as
        // well as a redraw.
        requestLayout();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // For example 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger of the track thickness and the tallest step, plus padding; width
        // takes the spec's size or the suggested minimum.
        int contentHeight = getTrackHeight();
        for (StepDrawable step : steps) {
            contentHeight = Math.max(contentHeight, step.getHeight());
        }
        int height = contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getTrackLeft();
        float right = getTrackRight();
        // Vertical middle of the content area; track, fill and steps are all centred on it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Used both as half the thickness and as the corner radius, so the track ends are fully
        // round.
        float half = getTrackHeight() / 2f;

        rect.set(left, centerY - half, right, centerY + half);
        canvas.drawRoundRect(rect, half, half, trackPaint);
        // Fill's right edge: with left 20, right 220 and progress 30 it is 20 + 200 * 30 / 100 =
        // 80.
        rect.set(left, centerY - half, left + (right - left) * progress / MAX, centerY + half);
        canvas.drawRoundRect(rect, half, half, progressPaint);

        int count = steps.size();
        for (int i = 0; i < count; i++) {
            Drawable drawable = stepDrawables.get(i);
            if (drawable == null) {
                continue;
            }
            StepDrawable step = steps.get(i);
            // One step sits at the track start, which also avoids dividing by zero; with three
            // steps, left 20 and right 220 they sit at 20, 120 and 220.
            float x = count == 1 ? left : left + (right - left) * i / (count - 1);
            // Each image is centred on its x and on centerY, using the pixel size from
            // StepDrawable rather than the image's own size.
            int l = Math.round(x - step.getWidth() / 2f);
            int t = Math.round(centerY - step.getHeight() / 2f);
            drawable.setBounds(l, t, l + step.getWidth(), t + step.getHeight());
            drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means a disabled bar consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking the drag over while the finger moves along
                // the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                float left = getTrackLeft();
                float right = getTrackRight();
                // Skipped when padding and half-step offsets leave no track width, which would
                // otherwise divide by zero.
                if (right > left) {
                    // With left 20 and right 220 a touch at x 70 gives 50 / 200 * 100 = 25;
                    // touches past either end are clamped by setProgress.
                    setProgress(Math.round((event.getX() - left) / (right - left) * MAX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives interception back to the parent once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 轨道粗细：最细刻度的高度，无刻度时 4dp
     */
    private int getTrackHeight() {
        int height = 0;
        for (StepDrawable step : steps) {
            // The height == 0 test takes the first step's height; it also lets a later step
            // replace a zero height, so with heights 12, 8 and 20 the track is 8 thick.
            if (height == 0 || step.getHeight() < height) {
                height = step.getHeight();
            }
        }
        if (height == 0) {
            // 4dp converted to pixels, for example 8 px at density 2.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        }
        return height;
    }

    private float getTrackLeft() {
        // The track starts at the first step's centre, so that step's image sits inside the left
        // padding; getTrackRight does the same with the last step.
        float offset = steps.isEmpty() ? 0 : steps.get(0).getWidth() / 2f;
        return getPaddingLeft() + offset;
    }

    private float getTrackRight() {
        float offset = steps.isEmpty() ? 0 : steps.get(steps.size() - 1).getWidth() / 2f;
        return getWidth() - getPaddingRight() - offset;
    }
}
