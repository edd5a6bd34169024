/*
 * Shields 王总 from its detail screen's more menu, then lifts the shield from the radar settings'
 * shield list. Record 600's stored shield flag is checked after each step. In the shield list the
 * customer shows under the WeChat nickname 王先生 rather than the memo name, and the clue list there
 * stays empty.
 */
package cn.aldenix.platform.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerShieldManageActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.RadarSettingActivity;
import cn.aldenix.platform.ui.fragment.RadarFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** K8: a customer shielded from its detail, then unshielded in the radar settings' shield list. */
public class CustomerShieldTest extends CustomerTestBase {

    @Test
    public void shieldedCustomerIsListedUntilItsShieldIsCancelled() throws Exception {
        MainActivity main = login();
        RadarFragment radar = radar(main);
        tapRow(list(radar, 2), "王总", R.id.view_info);
        CustomerDetailActivity detail = follow(CustomerDetailActivity.class);
        waitFor("the header", () -> "王总".equals(text(detail, R.id.tv_name)));

        // The more menu is a dialog whose 屏蔽此客户 entry leads to a confirmation; its positive button
        // sends the shield.
        click(detail.getWindow().getDecorView(), R.id.toolbar_more);
        tapText(latestDialog(), "屏蔽此客户");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitToast("客户已屏蔽");
        assertTrue(record(600).getBooleanValue("shield"));
        // The detail marks a shielded customer with the img_mute icon.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_mute).getVisibility());
        detail.finish();

        click(radar.getView(), R.id.img_radar_setting);
        RadarSettingActivity settings = follow(RadarSettingActivity.class);
        Thread.sleep(600); // the settings and shield entries share AntiShake's default key
        click(settings.getWindow().getDecorView(), R.id.view_shield);
        CustomerShieldManageActivity shield = follow(CustomerShieldManageActivity.class);
        RecyclerView shieldedCustomers = shield.findViewById(R.id.customer_recycler_view);
        RecyclerView shieldedClues = shield.findViewById(R.id.clue_recycler_view);
        // The shield list names the customer 王先生, not the memo name 王总 shown on the customer tab.
        waitFor("the shielded customers", () -> names(shieldedCustomers).equals(Collections.singletonList("王先生")));
        assertEquals(0, names(shieldedClues).size());

        // Tapping the row asks for confirmation; after the toast, the row is already gone from the
        // list.
        tapRow(shieldedCustomers, "王先生", 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitToast("已取消屏蔽");
        assertFalse(record(600).getBooleanValue("shield"));
        assertTrue(names(shieldedCustomers).isEmpty());
    }
}
