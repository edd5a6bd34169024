/*
 * Adds customers through the iv_add entry of the Radar customer page and checks the records
 * collection, which starts with five entries. The first test saves a name and phone and expects a
 * sixth record owned by employee 300, marked as an intention customer and shown on the page. The
 * second walks the checks: an empty name, then a ten-digit phone, then a phone already held by 王总,
 * which offers to edit record 600 and closes the add screen without adding anything.
 */
package cn.aldenix.platform.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerAddActivity;
import cn.aldenix.platform.ui.CustomerEditClueActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** K9: adding a customer from the 添加 entry of the Radar tab's customer page. */
public class CustomerAddTest extends CustomerTestBase {

    @Test
    public void customerAddedFromTheRadarCustomerPage() {
        RecyclerView list = list(radar(login()), 2);
        click(page(list), R.id.iv_add);
        CustomerAddActivity add = follow(CustomerAddActivity.class);
        View root = add.getWindow().getDecorView();
        type(root, R.id.et_name, "孙总");
        type(root, R.id.et_phone, "13900000007");
        click(root, R.id.tv_save);
        // The new record is appended, so a size of six marks the save and index 5 holds it.
        waitFor("the new customer", () -> server.list("records").size() == 6);
        JSONObject added = server.list("records").getJSONObject(5);
        assertEquals(300, added.getIntValue("employeeId"));
        assertTrue(added.getBooleanValue("intention"));
        assertEquals("孙总", added.getJSONObject("employeeCustomerRemark").getString("name"));
        waitToast("客户已添加");
        assertTrue(add.isFinishing());
        waitFor("the page to show 孙总", () -> names(list).contains("孙总"));
    }

    @Test
    public void nameAndPhoneAreCheckedAndAKnownPhoneOpensThatCustomer() throws Exception {
        click(page(list(radar(login()), 2)), R.id.iv_add);
        CustomerAddActivity add = follow(CustomerAddActivity.class);
        View root = add.getWindow().getDecorView();

        click(root, R.id.tv_save);
        waitToast("请输入姓名");
        // Each pause lets the next tap on tv_save past AntiShake's 500 ms window.
        Thread.sleep(600);
        type(root, R.id.et_name, "王总");
        // 1390000000 has ten digits, one short of a valid phone, so the record count stays at
        // five.
        type(root, R.id.et_phone, "1390000000");
        click(root, R.id.tv_save);
        waitToast("请输入正确的手机号");
        assertEquals(5, server.list("records").size());
        Thread.sleep(600);

        // 王总's phone is already one of my customers: the app offers to edit that one.
        type(root, R.id.et_phone, "13900000001");
        click(root, R.id.tv_save);
        waitFor("the offer", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("该手机号已是你的客户\"王总\"，是否编辑客户资料？", offer.getContentView().getText().toString());
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting the offer starts the editor with extra_id 600, 王总's record, and the count of
        // five shows no second record was made.
        Intent edit = nextStarted();
        assertEquals(CustomerEditClueActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(600, edit.getIntExtra("extra_id", 0));
        assertEquals(5, server.list("records").size());
        assertTrue(add.isFinishing());
    }
}
