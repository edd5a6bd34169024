// Stand-in for the Baidu map SDK: the map's state (status, overlays, location), drawn by its MapView.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app sets and tells its listeners. A status change (from the app or from a drag)
 * is applied at once; the listener hears start, change and finish on the main thread, after the
 * call returns. The loaded callback runs once the MapView has a size.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    private final MapView mView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();

    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private MyLocationConfiguration mMyLocationConfiguration;
    private MyLocationData mLocationData;
    private OnMapStatusChangeListener mStatusListener;
    private OnMapLoadedCallback mLoadedCallback;
    private boolean mLoaded;

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_CHANGE = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
        mView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mView.invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        mLocationData = data;
        mView.invalidate();
    }

    public MyLocationData getLocationData() {
        return mLocationData;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    /**
     * Runs once the map has been laid out; at once (posted) when that has already happened.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
        if (mLoaded) {
            mMainHandler.post(this::notifyLoaded);
        }
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public Projection getProjection() {
        return new Projection(mStatus, mView.getResources().getDisplayMetrics().density, mView.getWidth(), mView.getHeight());
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.mStatus, OnMapStatusChangeListener.REASON_DEVELOPER_CHANGE);
    }

    /**
     * Jumps like setMapStatus; the stand-in draws no animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.mStatus, OnMapStatusChangeListener.REASON_DEVELOPER_CHANGE);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = new Overlay(this, options);
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        mView.invalidate();
    }

    List<Overlay> getOverlays() {
        return mOverlays;
    }

    boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    void changeStatus(MapStatus update, int reason) {
        LatLng target = update.target != null ? update.target : mStatus.target;
        float zoom = Float.isNaN(update.zoom) ? mStatus.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        final MapStatus status = new MapStatus(target, zoom);
        mStatus = status;
        mView.invalidate();
        mMainHandler.post(() -> {
            if (mStatusListener != null) {
                mStatusListener.onMapStatusChangeStart(status, reason);
                mStatusListener.onMapStatusChange(status);
                mStatusListener.onMapStatusChangeFinish(status);
            }
        });
    }

    /**
     * During a drag the status follows the finger; the listener hears start when the drag begins,
     * change on each move and finish when it ends.
     */
    void dragStart() {
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(mStatus, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    void dragTo(LatLng target) {
        mStatus = new MapStatus(target, mStatus.zoom);
        mView.invalidate();
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChange(mStatus);
        }
    }

    void dragEnd() {
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
    }

    void onViewLaidOut() {
        if (!mLoaded) {
            mLoaded = true;
            mMainHandler.post(this::notifyLoaded);
        }
    }

    private void notifyLoaded() {
        if (mLoadedCallback != null) {
            mLoadedCallback.onMapLoaded();
        }
    }
}
