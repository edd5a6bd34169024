package cn.aldenix.platform.radar;

import android.view.View;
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
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_common_select).getVisibility());

        click(root, R.id.view_smart);
        waitFor("smart push on the server", () -> pushSettings().getIntValue("currentPushPattern") == 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_smart_select).getVisibility());

        Thread.sleep(600); // the screen drops a second tap within 500 ms
        click(root, R.id.view_muted);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1小时");
        waitFor("muted on the server", () -> pushSettings().getIntValue("currentPushPattern") == 3);
        JSONObject kept = pushSettings();
        assertEquals(2, kept.getIntValue("expireCode"));
        assertTrue(Math.abs(kept.getLongValue("expireTime") - (System.currentTimeMillis() / 1000 + 3600)) < 60);
        assertEquals("免打扰模式(1小时)", ((TextView) root.findViewById(R.id.tv_muted)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_muted_select).getVisibility());
        assertEquals(3, UserUtil.getInstance().getCurrentPushPattern(setting));
        assertEquals(2, UserUtil.getInstance().getExpireCode(setting));

        // Closing the muted time goes back to the mode before it.
        Thread.sleep(600);
        click(root, R.id.view_muted);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭");
        waitFor("smart again on the server", () -> pushSettings().getIntValue("currentPushPattern") == 2);
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_smart_select).getVisibility());
        assertEquals("免打扰模式", ((TextView) root.findViewById(R.id.tv_muted)).getText().toString());

        pushSettings().put("receiveDailyRecommendation", 0);
        click(root, R.id.switch_daily);
        waitFor("daily recommendation on", () -> pushSettings().getIntValue("receiveDailyRecommendation") == 1);
    }

    static RadarSettingActivity openSettings(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.view_tab_radar);
        click(main.getWindow().getDecorView(), R.id.img_radar_setting);
        return follow(RadarSettingActivity.class);
    }
}
