/*
 * Draws a circular progress indicator as a custom View. setProgress clamps and stores a value and
 * setText stores a label, and each calls invalidate so onDraw repaints a translucent full ring, a
 * white arc for the progress and the centred label. onMeasure gives a 48 dp square when the layout
 * sets no size.
 */
package cn.aldenix.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度：底环加一段从 12 点钟方向顺时针画的进度弧，中间一行文字（如 "45%"）。
 * Progress runs from 0 to 100. Drawn in white tones for use over a dark upload overlay.
 */
public class DonutProgress extends View {

    private static final float MAX = 100f;

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private float strokeWidth;
    private float progress;
    private String text;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 3 dp stroke is shared by both ring paints; onDraw also subtracts it from the diameter.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(Color.parseColor("#66FFFFFF"));
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        // Round caps put a half-circle at each end of the arc.
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(float progress) {
        // Example: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a size from the layout the ring is 48 dp across.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // resolveSize takes an exact size from the layout, uses the smaller of 48 dp and an
        // at-most limit, and falls back to 48 dp when the size is unspecified.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval's outline, so shrinking the diameter by one stroke
        // width keeps it inside the padding; at density 2 a 48 dp view is 96 px with a 6 px
        // stroke, giving a 90 px diameter.
        float diameter = Math.min(width, height) - strokeWidth;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        ringRect.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
        canvas.drawOval(ringRect, unfinishedPaint);
        // Angle 0 is three o'clock, so -90 starts at twelve; progress 45 sweeps 45 / 100 * 360 =
        // 162 degrees clockwise.
        canvas.drawArc(ringRect, -90, progress / MAX * 360f, false, finishedPaint);
        if (text != null && text.length() > 0) {
            // ascent is negative, so subtracting the average of descent and ascent moves the
            // baseline down far enough to centre the glyphs vertically on cy.
            float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, cx, textY, textPaint);
        }
    }
}
