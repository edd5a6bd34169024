// Stand-in for the badge library's QBadgeView: draws a red badge with the number over its target
// view, through the target's overlay, at the chosen gravity and offset.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {

    private View mTarget;
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private boolean mShowShadow = true;

    private final float mDensity;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable mDrawable = new BadgeDrawable();
    private final OnLayoutChangeListener mLayoutListener =
            (v, l, t, r, b, ol, ot, or, ob) -> mDrawable.setBounds(0, 0, r - l, b - t);

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(Color.parseColor("#F24949"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setFakeBoldText(true);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mDrawable);
            mTarget.removeOnLayoutChangeListener(mLayoutListener);
        }
        mTarget = targetView;
        if (targetView != null) {
            mDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            targetView.getOverlay().add(mDrawable);
            targetView.addOnLayoutChangeListener(mLayoutListener);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        mShowShadow = showShadow;
        refresh();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private void refresh() {
        mDrawable.invalidateSelf();
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }

    private class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            if (mBadgeNumber == 0) {
                return;
            }
            String text = mBadgeNumber < 0 ? "" : (mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber));
            float height = text.isEmpty() ? 8 * mDensity : 16 * mDensity;
            float width = text.isEmpty() ? height : Math.max(height, mTextPaint.measureText(text) + 8 * mDensity);

            int layoutDirection = mTarget == null ? View.LAYOUT_DIRECTION_LTR : mTarget.getLayoutDirection();
            int gravity = Gravity.getAbsoluteGravity(mGravity, layoutDirection);
            float areaWidth = getBounds().width();
            float areaHeight = getBounds().height();
            float left;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    left = mOffsetX;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    left = (areaWidth - width) / 2 + mOffsetX;
                    break;
                default:
                    left = areaWidth - width - mOffsetX;
                    break;
            }
            float top;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM:
                    top = areaHeight - height - mOffsetY;
                    break;
                case Gravity.CENTER_VERTICAL:
                    top = (areaHeight - height) / 2 + mOffsetY;
                    break;
                default:
                    top = mOffsetY;
                    break;
            }
            RectF rect = new RectF(left, top, left + width, top + height);
            if (mShowShadow) {
                mBackgroundPaint.setShadowLayer(mDensity, 0, mDensity, Color.argb(80, 0, 0, 0));
            } else {
                mBackgroundPaint.clearShadowLayer();
            }
            canvas.drawRoundRect(rect, height / 2, height / 2, mBackgroundPaint);
            if (!text.isEmpty()) {
                float baseline = rect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(text, rect.centerX(), baseline, mTextPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
