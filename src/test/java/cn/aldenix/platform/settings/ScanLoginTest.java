/*
 * Drives the scan-login flow end to end through the test host: scan() adds a code record to the
 * fake server's "scanLogins" list, scanner() opens the QR scanner from the Center tab, and show()
 * feeds it a synthetic camera frame. Each test then follows the screens that start and checks the
 * "action" the app writes back to the server record. In these tests "0" means scanned, "1"
 * confirmed, "2" refused and "3" confirmed by the fence check. An expired code gives the "二维码已失效"
 * result with no confirmation.
 */
package cn.aldenix.platform.settings;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.home.HomeTestSupport;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.ScanLoginActivity;
import cn.aldenix.platform.ui.ScanLoginResultActivity;
import cn.aldenix.platform.ui.ScanQrCodeActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;
import cn.aldenix.platform.utils.baidumap.DKYRegionalControlActivity;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * T3: scan login from Center's scan button: the scanned code's scene is confirmed (1) or refused
 * (2) on ScanLoginActivity, or, for a company under regional control, confirmed inside the fence
 * (3); an expired code is refused.
 */
public class ScanLoginTest extends HomeTestSupport {

    /**
     * Appends a new code record to the server list that the app reads, and returns that same
     * object so a test can later read the fields the app writes into it.
     */
    private JSONObject scan(String scene, String uuid, int validSeconds) {
        // The id grows with the list, so codes added in one test get distinct ids; for example, a
        // list holding one record gives the next code 1601.
        JSONObject s = new JSONObject().fluentPut("id", 1600 + server.list("scanLogins").size())
                .fluentPut("scene", scene).fluentPut("uuid", uuid).fluentPut("validSeconds", validSeconds);
        server.list("scanLogins").add(s);
        return s;
    }

    /** Center's scan button; the host creates the preview surface, and the scanner's camera is returned. */
    private static ShadowCamera scanner(MainActivity main) {
        // Clears activities already recorded as started, so that follow() below picks up the
        // scanner and not an older screen.
        drainStarted();
        tap(tab(main, CenterFragment.class).getView(), R.id.iv_scan);
        ScanQrCodeActivity scanner = follow(ScanQrCodeActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((SurfaceView) scanner.findViewById(R.id.surface_preview)).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks doesn't disturb the
        // loop; this stands in for the host creating the surface that the scanner waits on before
        // opening its camera.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
        // The scanner keeps its camera in the private field mCamera once the surface exists, so it
        // is read by reflection to drive its preview callback.
        return Shadows.shadowOf((Camera) ReflectionHelpers.getField(scanner, "mCamera"));
    }

    /** The camera shows a 640x480 NV21 preview frame (Y plane, then UV at 128): a QR code of the text, or nothing for null. */
    private static void show(ShadowCamera camera, String text) throws Exception {
        // NV21 is a full-size luma plane followed by half as many interleaved chroma bytes, so
        // 640*480*3/2 = 460800 bytes.
        int w = 640, h = 480;
        byte[] frame = new byte[w * h * 3 / 2];
        // All bytes start at 128, which is neutral chroma, and the next line whitens the 307200
        // luma bytes, giving a plain white frame.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, w * h, (byte) 255);
        // Null text gives a 1x1 matrix with no bit set, so the frame stays blank; otherwise ZXing
        // returns a 400x400 matrix.
        BitMatrix code = text == null ? new BitMatrix(1) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // The 400x400 code is offset by 120 columns and 40 rows, so it covers columns 120
                // to 519 and rows 40 to 439 and sits fully inside the 640x480 frame.
                if (code.get(x, y)) frame[(y + 40) * w + x + 120] = 0;
            }
        }
        camera.invokePreviewCallback(frame);
        // Lets the decode and any activity start that it triggers run before the caller asserts.
        idle();
    }

    private static String result(ScanLoginResultActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_result)).getText().toString();
    }

    private static ScanLoginActivity scanLogin(String scene) {
        return launch(ScanLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class)
                .putExtra("extra_data", scene));
    }

    @Test
    public void scannedCodeIsConfirmedOrCancelled() throws Exception {
        JSONObject code = server.list("scanLogins").getJSONObject(0);
        MainActivity main = login();
        ShadowCamera camera = scanner(main);
        // A blank frame must neither start a screen nor stop the preview, so the scanner keeps
        // looking.
        show(camera, null);
        assertNull(nextStarted());
        assertTrue(camera.isPreviewing());
        show(camera, "scan-demo");
        // A successful decode releases the camera before the confirmation screen opens.
        assertTrue(camera.isReleased());
        ScanLoginActivity confirm = follow(ScanLoginActivity.class);
        TextView time = confirm.findViewById(R.id.tv_time);
        // The app reports "scanned" (action "0") to the server before the countdown text appears,
        // so the test waits for both.
        waitFor("scanned reported", () -> "0".equals(code.getString("action")) && time.getText().length() > 0);
        // The regex accepts 290 to 300 seconds left, which allows for time passing between the
        // code being issued and the first tick shown.
        assertTrue(time.getText().toString().matches("剩余操作时间(29\\d|300)s"));

        tap(confirm.getWindow().getDecorView(), R.id.tv_login);
        ScanLoginResultActivity done = follow(ScanLoginResultActivity.class);
        assertEquals("授权登录成功", result(done));
        assertEquals("1", code.getString("action"));
        // The confirming user's id (1 for the logged-in user here) is stored on the code record.
        assertEquals(1, code.getIntValue("userId"));
        // After a confirmation, the confirmation screen finishes instead of staying under the
        // result.
        assertTrue(confirm.isFinishing());

        JSONObject second = scan("scan-two", "uuid-two", 300);
        show(scanner(main), "scan-two");
        ScanLoginActivity cancel = follow(ScanLoginActivity.class);
        waitFor("scanned reported", () -> "0".equals(second.getString("action")));
        // The cancel button's id is spelled tv_cancle in the layout.
        tap(cancel.getWindow().getDecorView(), R.id.tv_cancle);
        assertEquals("已取消授权", result(follow(ScanLoginResultActivity.class)));
        assertEquals("2", second.getString("action"));
    }

    @Test
    public void expiredCodeIsRefused() {
        // firstSeen lies 400000 ms, or 400 s, in the past, which is beyond its 300 s validity, so
        // the code has expired before the app sees it.
        JSONObject old = scan("scan-old", "uuid-old", 300).fluentPut("firstSeen", System.currentTimeMillis() - 400_000);
        // A validity of 5 s lets the countdown run out within the test.
        JSONObject shortLived = scan("scan-short", "uuid-short", 5);
        login();

        // expired before it was scanned: the server gives no uuid
        scanLogin("scan-old");
        assertEquals("二维码已失效", result(follow(ScanLoginResultActivity.class)));
        // An expired code is never reported as scanned, so no action is written.
        assertNull(old.get("action"));

        // the countdown of operation_time ends the confirmation
        ScanLoginActivity screen = scanLogin("scan-short");
        TextView time = screen.findViewById(R.id.tv_time);
        // Either 4s or 5s is accepted, because the first tick may already have passed when the
        // text is read.
        waitFor("countdown", () -> time.getText().toString().equals("剩余操作时间4s") || time.getText().toString().equals("剩余操作时间5s"));
        // Advances 6000 ms, more than the 5 s left, so the countdown reaches zero.
        pass(6000);
        assertEquals("二维码已失效", result(follow(ScanLoginResultActivity.class)));
        assertTrue(screen.isFinishing());
        // Only "scanned" was reported; running out of time writes neither a confirmation nor a
        // refusal.
        assertEquals("0", shortLived.getString("action"));
    }

    @Test
    public void regionalControlConfirmsInsideTheFence() throws Exception {
        // Gives company 100 an enabled fence of range 500 centred on x=116.3162, y=39.9834, which
        // sends the scan to the fence check instead of ScanLoginActivity.
        record("companies", 100).put("regionalControl", new JSONObject()
                .fluentPut("isEnable", 1).fluentPut("ranges", 500).fluentPut("x", 116.3162).fluentPut("y", 39.9834));
        JSONObject code = server.list("scanLogins").getJSONObject(0);
        locationOn();
        MainActivity main = login();
        settle();
        show(scanner(main), "scan-demo");
        DKYRegionalControlActivity check = follow(DKYRegionalControlActivity.class);
        View root = check.getWindow().getDecorView();
        // The fence check screen shows the code's remaining time.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_time).getVisibility());
        settle();

        // Latitude 39.9836, longitude 116.3165 lies about 22 m north and 26 m east of the centre,
        // roughly 34 m away, which is inside the fence.
        locate(39.9836, 116.3165);
        assertEquals(check.getString(R.string.regional_control_tip_in), ((TextView) root.findViewById(R.id.tv_text)).getText().toString());
        tap(root, R.id.btn_confirm);
        assertEquals("校验已通过", result(follow(ScanLoginResultActivity.class)));
        // A confirmation through the fence check is recorded as action "3", not "1".
        assertEquals("3", code.getString("action"));
    }
}
