// Stand-in for the progress image view library's ProgressImageView: an ImageView that, while its
// progress is below 100, shades the part not yet done and shows the percentage over the image.
package me.ydcool.lib.progressimageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProgressImageView extends ImageView {

    private int mProgress = 100;
    private ValueAnimator mAnimator;
    private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadePaint.setColor(Color.argb(128, 0, 0, 0));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * progress from 0 to 100; animate moves there from the current value.
     */
    public void setProgress(int progress, boolean animate) {
        final int target = Math.max(0, Math.min(100, progress));
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate || target == mProgress) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofInt(mProgress, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(a -> {
            mProgress = (int) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress >= 100) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // the part still to load is shaded from the top down
        canvas.drawRect(0, 0, w, h * (100 - mProgress) / 100f, mShadePaint);
        float textY = h / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", w / 2f, textY, mTextPaint);
    }
}
