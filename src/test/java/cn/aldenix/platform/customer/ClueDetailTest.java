/*
 * Drives a clue from the Radar page's clue tab into its detail screen and turns it into an
 * intention customer, checking both the screens and the server's stored records. The first test
 * covers a clue with no phone: the transfer button first leads to the clue editor to note one,
 * then confirms the transfer, and the clue moves from the clue list to the customer list, after
 * which the same button dials. The second test clears record 603's remark and gives its profile a
 * phone, so the row's add button goes straight to the confirmation and a success dialog.
 */
package cn.aldenix.platform.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.ClueDetailActivity;
import cn.aldenix.platform.ui.CustomerEditClueActivity;
import cn.aldenix.platform.ui.adapter.CustomerFormAdapter;
import cn.aldenix.platform.ui.adapter.CustomerListAdapter;
import cn.aldenix.platform.ui.fragment.RadarFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K7: a clue's detail, and the clue turned customer (addIntentionCustomer). */
public class ClueDetailTest extends CustomerTestBase {

    @Test
    public void clueWithANotedPhoneBecomesACustomerAndLeavesTheClueList() {
        // Tab 1 of the Radar page holds the clues; tab 2, used further down, holds the customers.
        RadarFragment radar = radar(login());
        RecyclerView clues = list(radar, 1);
        tapRow(clues, "刘女士", R.id.view_info);
        ClueDetailActivity clue = follow(ClueDetailActivity.class);
        View root = clue.getWindow().getDecorView();
        waitFor("the clue", () -> "刘女士".equals(text(clue, R.id.tv_name)));
        assertEquals("来自动态分享", text(clue, R.id.tv_desc));
        assertEquals("置为客户", text(clue, R.id.btn_transfer_customer));
        // The form page's list is picked out by its adapter type, and waiting for its single entry
        // makes sure the clue has loaded before the button is tried.
        RecyclerView forms = find(root, RecyclerView.class, v -> v.getAdapter() instanceof CustomerFormAdapter);
        waitFor("the clue's form", () -> ((CustomerFormAdapter) forms.getAdapter()).getData().size() == 1);

        // Without a phone the clue cannot be turned; the user notes one in the clue's data.
        click(root, R.id.btn_transfer_customer);
        // With no phone on the clue, the button shows this dialog instead of a confirmation; its
        // positive action opens the clue editor.
        MaterialDialog noPhone = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(noPhone.getContentView().getText().toString().startsWith("该线索未获得手机号"));
        noPhone.getActionButton(DialogAction.POSITIVE).performClick();
        CustomerEditClueActivity edit = follow(CustomerEditClueActivity.class);
        assertEquals("编辑线索资料", text(edit, R.id.tv_title));
        type(edit.getWindow().getDecorView(), R.id.et_phone, "13900000005");
        click(edit.getWindow().getDecorView(), R.id.tv_save);
        // Waiting for the editor to finish lets the save reach the server before record 601 is
        // read.
        waitFor("the noted phone", edit::isFinishing);
        assertEquals("13900000005", record(601).getJSONObject("employeeCustomerRemark").getString("phone"));
        // The saved data (10005) reloads the customer list; let that load end first.
        RecyclerView customers = find(radar.getView(), RecyclerView.class, v -> v.getAdapter() instanceof CustomerListAdapter);
        // The cast shows the list's parent is the SmartRefreshLayout, whose state returning to
        // None marks the end of that reload.
        waitFor("the customer list reloaded", () -> ((SmartRefreshLayout) customers.getParent()).getState() == RefreshState.None);

        // The clue now has a phone, so the same button leads to the confirmation that names the
        // clue.
        click(root, R.id.btn_transfer_customer);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认把\"刘女士\"置为你的意向客户？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // The label switching to 打电话 shows the detail has redrawn as a customer, and only then is
        // the stored intention flag checked.
        waitFor("the transfer", () -> "打电话".equals(text(clue, R.id.btn_transfer_customer)));
        assertTrue(record(601).getBooleanValue("intention"));

        // The lists on the Radar page follow: the clue leaves the clues, joins the customers.
        waitFor("the clue list", () -> names(clues).equals(Collections.singletonList("吴女士")));
        // The customer tab is selected again before its rows are compared; 刘女士 is expected second,
        // between 王总 and 周先生.
        list(radar, 2);
        waitFor("the customer list", () -> names(customers).equals(Arrays.asList("王总", "刘女士", "周先生")));

        // Now a customer, the same button calls the noted phone.
        click(root, R.id.btn_transfer_customer);
        // The dial intent carries the phone noted earlier as a tel: URI.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000005", dial.getDataString());
    }

    @Test
    public void clueWithoutARemarkBecomesACustomerFromTheClueList() {
        // Record 603 loses its remark and the customers collection's fourth entry gets a phone, so
        // this transfer needs no noted phone.
        record(603).put("employeeCustomerRemark", null);
        server.list("customers").getJSONObject(3).put("phone", "13900000004"); // 吴女士's profile phone
        RadarFragment radar = radar(login());
        RecyclerView clues = list(radar, 1);
        // The row's own add button is tapped, so no detail screen opens and the confirmation
        // appears at once.
        tapRow(clues, "吴女士", R.id.btn_add_customer);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认把\"吴女士\"置为你的意向客户？", confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Success is recognised by the latest dialog holding tv_improve; its tv_name then shows
        // the new customer.
        waitFor("the success dialog", () -> latestDialog().findViewById(R.id.tv_improve) != null);
        assertEquals("吴女士", text(latestDialog(), R.id.tv_name));
        assertTrue(record(603).getBooleanValue("intention"));
    }
}
