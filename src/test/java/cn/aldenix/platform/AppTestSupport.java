package cn.aldenix.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.ui.AccountLoginActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.antishake.LimitQueue;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: a fresh stand-in server (stubs/server, on the ports surefire passes)
 * for each test, the app's process-wide singletons cleared as a new process would have them, and
 * helpers that act as a user and as the host (start what the app asks to start).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /** Singletons of the app and of the libraries it uses, cleared before each test. */
    private static final String[] SINGLETONS = {
            "cn.aldenix.platform.data.UserUtil", "cn.aldenix.platform.data.IMUserUtil",
            "cn.aldenix.platform.http.netty.service.IMService", "cn.aldenix.platform.http.netty.service.IMClient",
            "cn.aldenix.platform.push.PushUtil", "cn.aldenix.platform.utils.ShareUtil",
            "cn.aldenix.platform.utils.BusinessCardStyleUtil", "cn.aldenix.platform.utils.baidumap.BaiduMapUtil",
            "cn.aldenix.platform.utils.ActivityManager", "cn.aldenix.platform.utils.img.ImageCompositeUtil",
            "cn.aldenix.platform.utils.CustomerSourceDataUtil", "cn.aldenix.platform.utils.FileUpLoadUtil",
            "cn.aldenix.platform.utils.TaskRemindManager", "cn.aldenix.platform.utils.dky.DKYRegionalControl",
            "cn.aldenix.platform.utils.dky.DKYWsUtil", "cn.aldenix.platform.utils.dky.DKYServiceUtil",
            "cn.aldenix.platform.utils.dky.DKYDataUtil", "org.greenrobot.eventbus.EventBus"};

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        ShadowLog.stream = null;
        int http = Integer.getInteger("stub.http.port", 18080);
        int chat = Integer.getInteger("stub.chat.port", 18017);
        File data = new File("stubs/server/data.json");
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = StubServer.start(http, chat, data);
            } catch (BindException e) {
                if (attempt > 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * The host's part for the video compressor (FFmpeg library): Robolectric reports armeabi-v7a,
     * for which the library loads an ARM native helper, so the processor reported is this
     * machine's kind. And the library's first use masks the app's ApplicationInfo flags: on a
     * device that is the process's own copy, here it is the package manager's record (the app
     * would then count as not installed), so the host keeps its record as it was.
     */
    @Before
    public void hostForVideoCompressor() {
        String arch = System.getProperty("os.arch");
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", arch.equals("aarch64") || arch.equals("arm64") ? "arm64-v8a" : "x86_64");
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        int flags = info.flags;
        FFmpeg.getInstance(RuntimeEnvironment.getApplication());
        info.flags = flags;
    }

    @After
    public void stopServer() throws Exception {
        clearProcess();
        server.stop();
    }

    /** What ends with the app's process: its connections and singletons. */
    protected static void clearProcess() throws Exception {
        // The chat client's thread retries until disconnect() stops it: it must end before the
        // next test connects, as it would with the process.
        Field client = NettyClient.class.getDeclaredField("clientThread");
        client.setAccessible(true);
        Thread chatThread = (Thread) client.get(NettyClient.getInstance());
        NettyClient.getInstance().disconnect();
        if (chatThread != null) chatThread.join(10000);
        OkGo.getInstance().cancelAll();
        forgetTaps();
        for (String name : SINGLETONS) {
            Class<?> cls = Class.forName(name);
            for (Field f : cls.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getType() == cls) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /**
     * The host's start of the app: the launcher activity of the manifest, its permission requests
     * granted as a phone user would, its one-second delay passed. Answers the screen it reaches.
     */
    protected static Activity startApp() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = launch(activityClass(info.activityInfo.name), main);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        pass(1000);
        Intent next = nextStarted();
        assertNotNull("the launcher opened no screen", next);
        return launch(activityClass(next.getComponent().getClassName()), next);
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A new process of the app: singletons and connections gone, the Application created again. */
    protected static void coldStart() throws Exception {
        clearProcess();
        while (nextStarted() != null) ;
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * A user's pause between taps: AntiShake drops a tap within 500 ms (wall clock) of the last one
     * with the same key, and keeps its tap times in a static queue.
     */
    protected static void forgetTaps() throws Exception {
        Field queue = AntiShake.class.getDeclaredField("queue");
        queue.setAccessible(true);
        queue.set(null, new LimitQueue<>(20));
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (HTTP and chat answers arrive on it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main thread's clock run, for the app's own delays. */
    protected static void pass(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The host's part: starts an activity the way Android would for this Intent. */
    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app asks for the given screen and returns that Intent; the screen is not started. */
    protected static Intent asked(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to be asked for", () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the app asks for the given screen, then starts it as the host would. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        return launch(cls, asked(cls));
    }

    protected static void type(View root, int id, String text) {
        EditText edit = root.findViewById(id);
        assertNotNull(edit);
        edit.setText(text);
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        v.performClick();
        idle();
    }

    /**
     * Logs in as the starting data's user (account "demo", password "demo123") through the app's
     * own account login screen, as a user does, until the app opens its main screen and it settles.
     */
    protected MainActivity login() {
        AccountLoginActivity login = launch(AccountLoginActivity.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.edit_account, "demo");
        type(root, R.id.edit_password, "demo123");
        click(root, R.id.btn_register);
        MainActivity main = follow(MainActivity.class);
        assertEquals(true, cn.aldenix.platform.data.UserUtil.getInstance().isLogin());
        // The main screen settles: its start-up requests answered and the answers handled (these
        // may ask for more, or open dialogs such as the task reminder above the test's own).
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("the main screen's requests", () -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) return false;
            idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
        return main;
    }
}
