/*
 * Opens RadarSettingActivity from the radar tab and picks modes with slowClick. It checks each
 * choice on screen, on the server through pushSettings and locally through UserUtil. The common
 * mode is selected first; smart stores pattern 2, and one hour muted stores pattern 3 with
 * expireCode 2. Closing the muted time brings back pattern 2, the mode chosen before it.
 */
package cn.aldenix.platform.radar;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.RadarSettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R4: push settings from the radar tab: mode, muted time, daily recommendation. */
public class RadarSettingTest extends RadarTestBase {

    @Test
    public void modesMutedTimeAndDailyRecommendation() throws Exception {
        RadarSettingActivity setting = openSettings(login());
        View root = setting.getWindow().getDecorView();
        // The common mode is the one selected when the screen opens.
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_common_select).getVisibility());

        slowClick(root, R.id.view_smart);
        waitFor("smart push chosen", () -> root.findViewById(R.id.img_smart_select).getVisibility() == View.VISIBLE);
        assertEquals(2, pushSettings().getIntValue("currentPushPattern"));

        slowClick(root, R.id.view_muted);
        // Picks the one hour choice in the dialog the muted row opens.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1小时");
        waitFor("muted chosen", () -> root.findViewById(R.id.img_muted_select).getVisibility() == View.VISIBLE);
        JSONObject kept = pushSettings();
        assertEquals(3, kept.getIntValue("currentPushPattern"));
        assertEquals(2, kept.getIntValue("expireCode"));
        // expireTime is in seconds: now / 1000 + 3600, for example 1000 + 3600 = 4600, with 60 s
        // of slack for the test's run time.
        assertTrue(Math.abs(kept.getLongValue("expireTime") - (System.currentTimeMillis() / 1000 + 3600)) < 60);
        assertEquals("免打扰模式(1小时)", ((TextView) root.findViewById(R.id.tv_muted)).getText().toString());
        // The same pattern and expireCode are kept locally.
        assertEquals(3, UserUtil.getInstance().getCurrentPushPattern(setting));
        assertEquals(2, UserUtil.getInstance().getExpireCode(setting));

        // Closing the muted time goes back to the mode before it.
        slowClick(root, R.id.view_muted);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        waitFor("smart again", () -> root.findViewById(R.id.img_smart_select).getVisibility() == View.VISIBLE);
        assertEquals(2, pushSettings().getIntValue("currentPushPattern"));
        assertEquals("免打扰模式", ((TextView) root.findViewById(R.id.tv_muted)).getText().toString());

        // Stored on at login (the server's 1), so the switch shows on, and a tap turns it off.
        assertTrue(((Switch) root.findViewById(R.id.switch_daily)).isChecked());
        // The switch is read from the server, so the test waits for receiveDailyRecommendation to
        // drop to 0.
        click(root, R.id.switch_daily);
        waitFor("daily recommendation off", () -> pushSettings().getIntValue("receiveDailyRecommendation") == 0);
    }

    /** The screen drops a tap that follows the last one within 500 ms, as a user's double tap. */
    private static void slowClick(View root, int id) throws InterruptedException {
        // 600 ms is past the 500 ms window, so the tap that follows is not dropped.
        Thread.sleep(600);
        click(root, id);
    }

    static RadarSettingActivity openSettings(MainActivity main) {
        // The radar tab first, then its settings icon; follow returns the screen that tap started.
        click(main.getWindow().getDecorView(), R.id.view_tab_radar);
        click(main.getWindow().getDecorView(), R.id.img_radar_setting);
        return follow(RadarSettingActivity.class);
    }
}
