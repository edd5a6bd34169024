/*
 * Tracks the device position through the system LocationManager and passes each fix on to the
 * single listener given to startLocation. One shared instance keeps both that listener and the
 * latest fix, so a later startLocation replaces the earlier caller. The system callback stores
 * every fix in mNowLocation before telling the listener, which lets getNowLocation serve callers
 * that never registered. stopLocation drops the listener and the system updates, but the last fix
 * stays readable.
 */
package cn.aldenix.platform.utils.baidumap;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import cn.aldenix.platform.app.AldenixApplication;
import cn.aldenix.platform.utils.MLog;

import java.util.List;

/**
 * 定位: fixes from the system LocationManager (GPS and network) go to the listener given to
 * startLocation until stopLocation. getNowLocation is the latest fix, (0, 0) before any.
 */
public class BaiduMapUtil {

    private static volatile BaiduMapUtil instance;

    /**
     * Only one app listener at a time; startLocation replaces it and stopLocation clears it.
     */
    private LocationListener mListener;
    /**
     * Starts as (0, 0), so a caller cannot tell "no fix yet" from a real position by the type
     * alone.
     */
    private Location mNowLocation = new Location(0, 0);

    private final android.location.LocationListener mSystemListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            // Each fix replaces the stored Location object instead of changing it, because
            // Location fields are final.
            mNowLocation = new Location(location.getLatitude(), location.getLongitude());
            if (mListener != null) {
                mListener.onReceiveLocation(mNowLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private BaiduMapUtil() {
    }

    public static BaiduMapUtil getInstance() {
        if (instance == null) {
            synchronized (BaiduMapUtil.class) {
                if (instance == null) {
                    instance = new BaiduMapUtil();
                }
            }
        }
        return instance;
    }

    private LocationManager getLocationManager() {
        return (LocationManager) AldenixApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 开始定位: the listener (replacing any earlier one) hears each fix on the main thread.
     */
    public void startLocation(LocationListener listener) {
        mListener = listener;
        LocationManager manager = getLocationManager();
        if (manager == null) return;
        // Earlier registrations are removed first, so calling startLocation again does not deliver
        // each fix twice.
        manager.removeUpdates(mSystemListener);
        // Only providers that are enabled right now are asked; a provider turned on later is not
        // picked up until startLocation runs again.
        List<String> providers = manager.getProviders(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!providers.contains(provider)) continue;
            try {
                // Asks for a fix from this provider at least every 1000 ms with no minimum
                // distance; callbacks run on the main looper whatever thread called startLocation.
                manager.requestLocationUpdates(provider, 1000, 0, mSystemListener, Looper.getMainLooper());
            } catch (SecurityException e) {
                // Without location permission that provider is skipped with a log line, and the
                // loop still tries the next one.
                MLog.e("定位权限未授予: " + e.getMessage());
            }
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        mListener = null;
        LocationManager manager = getLocationManager();
        if (manager != null) {
            manager.removeUpdates(mSystemListener);
        }
    }

    /**
     * 位置服务是否开启
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either GPS or network location is switched on in system settings; the check
        // uses the given context, not the application.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public Location getNowLocation() {
        return mNowLocation;
    }
}
