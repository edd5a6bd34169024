/*
 * Walks from 王总's detail to its data screen and on to the editor, keeping controllers for the
 * detail and data screens so they can be paused and resumed like a back stack. It checks the
 * remark fields, a refused short phone, and a save that empties the memo name and changes the
 * company. After the save, each screen is resumed in turn and shows the new data: the data screen
 * hides its name row and the detail falls back to the WeChat nickname 王先生.
 */
package cn.aldenix.platform.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.CustomerEditClueActivity;
import cn.aldenix.platform.ui.CustomerRemarkActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** K4: the customer's data screen (getCustomerRemark) and its editor (updateCustomerRemark). */
public class CustomerRemarkTest extends CustomerTestBase {

    @Test
    public void dataScreenShowsTheRemarkAndAnEmptiedNameFallsBackToTheNickname() throws Exception {
        RecyclerView customers = list(radar(login()), 2);
        tapRow(customers, "王总", R.id.view_info);
        // followCtl gives the controller rather than the bare activity, which the later pause and
        // resume calls need.
        ActivityController<CustomerDetailActivity> detail = followCtl(CustomerDetailActivity.class);
        waitFor("the header", () -> "王总".equals(text(detail.get(), R.id.tv_name)));

        click(detail.get().getWindow().getDecorView(), R.id.tv_data);
        // The detail is paused as the data screen opens, so its later resume runs the same way as
        // a return from that screen.
        detail.pause();
        ActivityController<CustomerRemarkActivity> remark = followCtl(CustomerRemarkActivity.class);
        CustomerRemarkActivity data = remark.get();
        waitFor("the remark", () -> "对年度套餐感兴趣".equals(text(data, R.id.tv_remark)));
        assertEquals("客户详细信息", text(data, R.id.tv_title));
        assertEquals("13900000001", text(data, R.id.tv_phone));
        assertEquals("王氏集团", text(data, R.id.tv_company));
        assertEquals("wang_boss", text(data, R.id.tv_wechat));

        click(data.getWindow().getDecorView(), R.id.tv_edit);
        remark.pause();
        CustomerEditClueActivity edit = follow(CustomerEditClueActivity.class);
        View root = edit.getWindow().getDecorView();
        assertEquals("编辑客户资料", text(edit, R.id.tv_title));
        assertEquals("王总", text(edit, R.id.et_memo_name));

        // A phone that is not 11 digits is refused before anything is sent.
        type(root, R.id.et_phone, "139000");
        click(root, R.id.tv_save);
        waitToast("请输入正确的手机号");
        // The editor stays open after the refusal.
        assertFalse(edit.isFinishing());
        // Waits past AntiShake's 500 ms window before the next tap on tv_save.
        Thread.sleep(600);

        // An emptied memo name and a new company are saved.
        type(root, R.id.et_phone, "13900000001");
        type(root, R.id.et_memo_name, "");
        type(root, R.id.et_company, "王氏控股");
        click(root, R.id.tv_save);
        waitFor("the saved remark", edit::isFinishing);
        assertEquals("王氏控股", record(600).getJSONObject("employeeCustomerRemark").getString("companyName"));
        // The emptied memo name is stored as an empty string rather than removed.
        assertEquals("", record(600).getJSONObject("employeeCustomerRemark").getString("name"));

        // Back on the data screen: no remark name row; back on the detail: the WeChat nickname.
        remark.resume();
        // The new company 王氏控股 marks the data screen's redraw, and the empty name leaves tv_name
        // hidden.
        waitFor("the data screen redrawn", () -> "王氏控股".equals(text(data, R.id.tv_company)));
        assertEquals(View.GONE, data.findViewById(R.id.tv_name).getVisibility());
        data.finish();
        detail.resume();
        // The detail now shows the nickname 王先生, and the new company with the unchanged position
        // 总经理.
        waitFor("the detail redrawn", () -> "王先生".equals(text(detail.get(), R.id.tv_name)));
        assertEquals("王氏控股·总经理", text(detail.get(), R.id.tv_company));
    }
}
