package cn.aldenix.platform.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.fragment.RadarFragment;
import cn.aldenix.platform.view.CustomerFilterDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K1: the clue and customer tabs of the Radar page, and their filter dialog. */
public class CustomerListsTest extends CustomerTestBase {

    @Test
    public void listsShowMyRecordsAndTheFilterNarrowsThem() throws Exception {
        RadarFragment radar = radar(login());
        RecyclerView clues = list(radar, 1);
        assertEquals(Arrays.asList("刘女士", "吴女士"), names(clues));
        assertEquals("共2条线索", count(clues));
        RecyclerView customers = list(radar, 2);
        assertEquals(Arrays.asList("王总", "周先生"), names(customers));

        // Customer tab: source "表单" only (the sources come from getCustomerSource).
        filter(customers, "表单");
        waitFor("filtered customers", () -> names(customers).equals(Collections.singletonList("周先生")));
        assertTrue(page(customers).findViewById(R.id.tv_filter).isSelected());
        assertEquals("共1位客户", count(customers));

        // Clue tab: "有手机号" leaves no clue, and the empty tip shows. (Both filter buttons share
        // one id, which AntiShake holds for 500 ms.)
        Thread.sleep(600);
        filter(clues, "有手机号");
        waitFor("filtered clues", () -> "共0条线索".equals(count(clues)));
        assertEquals(View.VISIBLE, page(clues).findViewById(R.id.view_empty).getVisibility());
        assertEquals(View.GONE, clues.getVisibility());
    }

    /** Opens the filter of the list's page, picks one option and confirms. */
    private static void filter(RecyclerView list, String option) {
        click(page(list), R.id.view_screen);
        waitFor("the filter dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomerFilterDialog
                && ShadowDialog.getLatestDialog().isShowing());
        View dialog = latestDialog();
        tapText(dialog, option);
        click(dialog, R.id.tv_sure);
    }
}
