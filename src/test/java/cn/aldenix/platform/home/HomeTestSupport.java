package cn.aldenix.platform.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.ui.MainActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import okhttp3.Dispatcher;

/**
 * Helpers of the home and settings tests: rows of lists, the main screen's tabs, dialogs, the
 * stand-in server's stored records and the host's location.
 */
public abstract class HomeTestSupport extends AppTestSupport {

    /** Lays the list out as the host would, so its rows exist, and returns the row at pos. */
    protected static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static <T extends Fragment> T tab(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** Waits until no HTTP call of the app is under way. */
    protected static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("HTTP answers", () -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        idle();
    }

    /**
     * Clicks a view whose handler drops a tap that follows another within 500 ms (AntiShake), after
     * letting that time pass as a user would.
     */
    protected static void tap(View root, int id) {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        pass(520);
        click(root, id);
    }

    /** Forgets the screens the app asked for so far. */
    protected static void drainStarted() {
        while (nextStarted() != null) ;
    }

    /** The shown material dialog whose title or content holds the text, or null. */
    protected static MaterialDialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!(d instanceof MaterialDialog) || !d.isShowing()) continue;
            MaterialDialog m = (MaterialDialog) d;
            String title = m.getTitleView() == null ? "" : String.valueOf(m.getTitleView().getText());
            String content = m.getContentView() == null ? "" : String.valueOf(m.getContentView().getText());
            if (title.contains(text) || content.contains(text)) return m;
        }
        return null;
    }

    /** A stored record of the stand-in server by collection and id. */
    protected JSONObject record(String collection, long id) {
        for (Object o : server.list(collection)) {
            JSONObject j = (JSONObject) o;
            if (j.getLongValue("id") == id) return j;
        }
        throw new AssertionError(collection + " " + id + " not found");
    }

    private static ShadowLocationManager locationManager() {
        return Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** The host's part: location services (GPS) on. */
    protected static void locationOn() {
        locationManager().setLocationEnabled(true);
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The host's part: a GPS fix at the given point. */
    protected static void locate(double lat, double lng) {
        ShadowLocationManager shadow = locationManager();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadow.simulateLocation(fix);
        idle();
    }

    /** The component class name of a started screen. */
    protected static String screen(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
