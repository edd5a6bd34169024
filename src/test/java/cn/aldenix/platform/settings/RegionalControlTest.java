package cn.aldenix.platform.settings;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.home.HomeTestSupport;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.ui.CompanySelectActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.SettingActivity;
import cn.aldenix.platform.ui.fragment.MeFragment;
import cn.aldenix.platform.utils.baidumap.DKYRegionalControlActivity;

import com.alibaba.fastjson.JSONObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * T4: with the company's regional control on, the main screen hands over to
 * DKYRegionalControlActivity, which lets the user on only from inside the fence (500 m around the
 * company); outside, Back does nothing and the user may switch company or log out. Every screen
 * that resumes checks again, one check screen at a time.
 */
public class RegionalControlTest extends HomeTestSupport {

    private DKYRegionalControlActivity check;
    private View root;

    @Before
    public void fenceOn() {
        record("companies", 100).put("regionalControl", new JSONObject()
                .fluentPut("isEnable", 1).fluentPut("ranges", 500).fluentPut("x", 116.3162).fluentPut("y", 39.9834));
        locationOn();
    }

    private void openCheck() {
        login();
        check = follow(DKYRegionalControlActivity.class);
        root = check.getWindow().getDecorView();
    }

    private String tip() {
        return ((TextView) root.findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void userIsHeldOutsideAndLetOnInside() {
        openCheck();
        // about 1.1 km north of the company
        locate(39.9934, 116.3162);
        assertEquals(check.getString(R.string.regional_control_tip_out), tip());
        check.onBackPressed();
        assertFalse(check.isFinishing());
        tap(root, R.id.btn_confirm);
        assertNotNull(dialogWith("您当前位置没在预设范围，无法使用"));
        assertFalse(check.isFinishing());

        // about 100 m away
        tap(root, R.id.img_location);
        locate(39.9843, 116.3162);
        assertEquals(check.getString(R.string.regional_control_tip_in), tip());
        tap(root, R.id.btn_confirm);
        assertTrue(check.isFinishing());
    }

    @Test
    public void outsideUserMaySwitchCompanyOrLogOut() {
        openCheck();
        locate(39.9934, 116.3162);
        drainStarted();
        tap(root, R.id.view_change);
        assertEquals(CompanySelectActivity.class.getName(), screen(nextStarted()));

        tap(root, R.id.view_logout);
        assertEquals(AccountStartActivity.class.getName(), screen(nextStarted()));
        assertFalse(UserUtil.getInstance().isLogin());
    }

    @Test
    public void resumingScreenOpensTheCheckOnce() {
        MainActivity main = login();
        // Main's create and resume both asked: one check screen
        Intent asked = asked(DKYRegionalControlActivity.class);
        settle();
        assertNull(nextStarted());
        ActivityController<DKYRegionalControlActivity> c = Robolectric.buildActivity(DKYRegionalControlActivity.class, asked).setup();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(main);
        locate(39.9843, 116.3162);
        tap(c.get().getWindow().getDecorView(), R.id.btn_confirm);
        // let in: Android resumes Main before the check screen is destroyed
        c.pause();
        host.callActivityOnResume(main);
        settle();
        c.stop().destroy();
        assertNull(nextStarted());

        // later, outside the fence, Settings opened from the Me tab resumes
        locate(39.9934, 116.3162);
        tap(main.getWindow().getDecorView(), R.id.view_tab_me);
        click(tab(main, MeFragment.class).getView(), R.id.view_setting);
        follow(SettingActivity.class);
        asked(DKYRegionalControlActivity.class);
        settle();
        assertNull(nextStarted());
    }
}
