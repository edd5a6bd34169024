package cn.aldenix.platform.customer;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerAddActivity;
import cn.aldenix.platform.ui.CustomerEditClueActivity;
import cn.aldenix.platform.ui.fragment.CustomerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * K9: adding a customer. Its screen is opened only by CustomerFragment, which no screen of the app
 * shows, so the test hosts that fragment itself.
 */
public class CustomerAddTest extends CustomerTestBase {

    /** CustomerFragment in a plain host activity, its list loaded. */
    private View customerFragment() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        CustomerFragment fragment = new CustomerFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        waitFor("the fragment's list", () -> names(list).equals(Arrays.asList("王总", "周先生")));
        return fragment.getView();
    }

    @Test
    public void customerAddedFromTheCustomerFragment() {
        login();
        click(customerFragment(), R.id.iv_add);
        CustomerAddActivity add = follow(CustomerAddActivity.class);
        View root = add.getWindow().getDecorView();
        type(root, R.id.et_name, "孙总");
        type(root, R.id.et_phone, "13900000007");
        click(root, R.id.tv_save);
        waitFor("the new customer", () -> server.list("records").size() == 6);
        JSONObject added = server.list("records").getJSONObject(5);
        assertEquals(300, added.getIntValue("employeeId"));
        assertTrue(added.getBooleanValue("intention"));
        assertEquals("孙总", added.getJSONObject("employeeCustomerRemark").getString("name"));
        waitToast("客户已添加");
        assertTrue(add.isFinishing());
    }

    @Test
    public void nameAndPhoneAreCheckedAndAKnownPhoneOpensThatCustomer() throws Exception {
        login();
        click(customerFragment(), R.id.iv_add);
        CustomerAddActivity add = follow(CustomerAddActivity.class);
        View root = add.getWindow().getDecorView();

        click(root, R.id.tv_save);
        waitToast("请输入姓名");
        Thread.sleep(600);
        type(root, R.id.et_name, "王总");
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
        Intent edit = nextStarted();
        assertEquals(CustomerEditClueActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(600, edit.getIntExtra("extra_id", 0));
        assertEquals(5, server.list("records").size());
        assertTrue(add.isFinishing());
    }
}
