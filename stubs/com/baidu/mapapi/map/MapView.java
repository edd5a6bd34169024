// Stand-in for the Baidu map SDK: a plain View that draws the map's state (no map tiles).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws a paper-coloured grid that moves with the map, the circles and markers added to the map,
 * and the device's location as a blue dot. A finger drag pans the map.
 */
public class MapView extends View {

    private static final int PAPER = 0xFFF2EFE9;
    private static final int GRID = 0xFFDAD5CB;
    private static final int LOCATION = 0xFF2F80ED;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * The stand-in draws no zoom controls.
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty in this stub, unlike the SDK's MapView, whose onResume, onPause and onDestroy resume,
     * pause and release the map's rendering, so an activity's life-cycle calls here have no
     * effect.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The map counts as loaded as soon as the view first gets a non-zero size, and then the
        // loaded callback is posted; the SDK instead reports onMapLoaded once its map has finished
        // loading.
        if (w > 0 && h > 0) {
            mMap.onViewLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float density = getResources().getDisplayMetrics().density;
        Projection projection = mMap.getProjection();

        canvas.drawColor(PAPER);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(GRID);
        float step = 64 * density;
        float offX = (float) (((w / 2.0 - projection.targetWorldX()) % step + step) % step);
        float offY = (float) (((h / 2.0 - projection.targetWorldY()) % step + step) % step);
        for (float x = offX; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, mPaint);
        }
        for (float y = offY; y < h; y += step) {
            canvas.drawLine(0, y, w, y, mPaint);
        }

        for (Overlay overlay : mMap.getOverlays()) {
            if (overlay.mOptions instanceof CircleOptions) {
                drawCircle(canvas, projection, (CircleOptions) overlay.mOptions);
            }
        }
        MyLocationData location = mMap.getLocationData();
        if (mMap.isMyLocationEnabled() && location != null) {
            Point p = projection.toScreenLocation(new com.baidu.mapapi.model.LatLng(location.latitude, location.longitude));
            if (location.accuracy > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(0x332F80ED);
                canvas.drawCircle(p.x, p.y, projection.metersToPixels(location.accuracy), mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 9 * density, mPaint);
            mPaint.setColor(LOCATION);
            canvas.drawCircle(p.x, p.y, 7 * density, mPaint);
        }
        for (Overlay overlay : mMap.getOverlays()) {
            if (overlay.mOptions instanceof MarkerOptions) {
                drawMarker(canvas, projection, (MarkerOptions) overlay.mOptions, density);
            }
        }
    }

    private void drawCircle(Canvas canvas, Projection projection, CircleOptions circle) {
        if (circle.mCenter == null) {
            return;
        }
        Point c = projection.toScreenLocation(circle.mCenter);
        float r = projection.metersToPixels(circle.mRadius);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(circle.mFillColor);
        canvas.drawCircle(c.x, c.y, r, mPaint);
        if (circle.mStroke != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(circle.mStroke.strokeWidth);
            mPaint.setColor(circle.mStroke.color);
            canvas.drawCircle(c.x, c.y, r, mPaint);
        }
    }

    private void drawMarker(Canvas canvas, Projection projection, MarkerOptions marker, float density) {
        Point p = marker.mFixedScreenPosition != null ? marker.mFixedScreenPosition
                : marker.mPosition != null ? projection.toScreenLocation(marker.mPosition) : null;
        if (p == null) {
            return;
        }
        Drawable icon = marker.mIcon != null ? getResources().getDrawable(marker.mIcon.mResId) : null;
        if (icon == null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 6 * density, mPaint);
            return;
        }
        int iw = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (32 * density);
        int ih = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (32 * density);
        icon.setBounds(p.x - iw / 2, p.y - ih, p.x + iw / 2, p.y);
        icon.draw(canvas);
    }

    /**
     * Only a one-finger drag to pan and a plain tap are handled in this stub; the SDK's map also
     * zooms and rotates by gesture, which is absent here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    mMap.dragStart();
                }
                if (mDragging) {
                    // the map follows the finger: the new centre is the point now under the old centre
                    Point centre = new Point((int) (getWidth() / 2 - (event.getX() - mLastX)), (int) (getHeight() / 2 - (event.getY() - mLastY)));
                    mMap.dragTo(mMap.getProjection().fromScreenLocation(centre));
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mMap.dragEnd();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
