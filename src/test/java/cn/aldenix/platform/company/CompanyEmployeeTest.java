/*
 * Covers adding and editing employees. For company 100 the manual entry opens the full edit form,
 * with departments and a radar card switch. For company 101 (陈静) it opens the short add form with
 * only name, phone and position. The seat test lowers company 100's cardNum to 4 on the server
 * before login, so a new employee can't get a card. Editing 李华, who holds one, still lets her give
 * it back, and the count drops. Each saved form is checked against the server's employees record,
 * found by phone or id.
 */
package cn.aldenix.platform.company;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CompanyAddEmployeeActivity;
import cn.aldenix.platform.ui.CompanyDepartmentActivity;
import cn.aldenix.platform.ui.CompanyDepartmentSelectActivity;
import cn.aldenix.platform.ui.CompanyEditEmployeeActivity;
import cn.aldenix.platform.ui.CompanyInviteEmployeeActivity;
import cn.aldenix.platform.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C5: invite, then add an employee by hand (with departments and a card seat), and edit one. */
public class CompanyEmployeeTest extends CompanyTestBase {

    /**
     * The manual entry must be visible first, so its absence fails here rather than at the click.
     */
    private CompanyEditEmployeeActivity addByHand(CompanyDepartmentActivity departments) {
        click(root(departments), R.id.tv_invite);
        CompanyInviteEmployeeActivity invite = open(CompanyInviteEmployeeActivity.class);
        assertEquals(View.VISIBLE, root(invite).findViewById(R.id.view_manual).getVisibility());
        click(root(invite), R.id.view_manual);
        return open(CompanyEditEmployeeActivity.class);
    }

    @Test
    public void certifiedCompanyAddsWithDepartmentAndCard() throws Exception {
        CompanyDepartmentActivity departments = CompanyDepartmentTest.openDepartments(login());
        click(root(departments), R.id.tv_invite);
        CompanyInviteEmployeeActivity invite = open(CompanyInviteEmployeeActivity.class);
        // an invitation by SMS goes to the phone's SMS app, the text filled in
        click(root(invite), R.id.view_sms);
        // The SMS app is started with ACTION_SENDTO, the invitation text in sms_body naming the
        // company.
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("示例科技有限公司"));
        click(root(invite), R.id.view_manual);
        CompanyEditEmployeeActivity add = open(CompanyEditEmployeeActivity.class);
        View page = root(add);
        // The switch stays disabled until the seat quota has loaded, so enabled marks that load.
        waitFor("the seat quota", () -> page.findViewById(R.id.switch_card).isEnabled());
        // 5 of 50 seats are taken, so a seat is free and the switch starts on.
        assertEquals("已开通雷达 5/50 个", text(page, R.id.tv_radar));
        assertTrue(((Switch) page.findViewById(R.id.switch_card)).isChecked());
        type(page, R.id.et_name, "周敏");
        type(page, R.id.et_phone, "13900000011");
        type(page, R.id.et_cardphone, "13900000011");
        type(page, R.id.et_position, "销售顾问");

        tapAfterPause(page, R.id.tv_department);
        CompanyDepartmentSelectActivity select = open(CompanyDepartmentSelectActivity.class);
        rows(root(select), R.id.department_recyclerview, 2);
        row(root(select), R.id.department_recyclerview, 0).performClick();
        assertTrue(row(root(select), R.id.department_recyclerview, 0).findViewById(R.id.view_select).isSelected());
        tapAfterPause(root(select), R.id.tv_confirm);
        // The picked department reaches the form only through the result handed back from the
        // select screen.
        giveResult(select, add);
        assertEquals("销售部", text(page, R.id.tv_department));

        tapAfterPause(page, R.id.tv_complete);
        waitFor("the form to close", add::isFinishing);
        // Found by phone, since the test does not know the new employee's id.
        JSONObject added = stored("employees", "wechatPhone", "13900000011");
        assertNotNull(added);
        assertEquals(100, added.getIntValue("companyId"));
        assertEquals("周敏", added.getString("name"));
        // 200 is 销售部, the department picked at row 0.
        assertEquals("[200]", added.getJSONArray("departmentIds").toJSONString());
        assertTrue(added.getBooleanValue("cardStatus"));
    }

    @Test
    public void uncertifiedCompanyAddsByNamePhoneAndPosition() throws Exception {
        passwordLogin("chenjing");
        CompanyDepartmentActivity departments = CompanyDepartmentTest.openDepartments(open(MainActivity.class));
        click(root(departments), R.id.tv_invite);
        CompanyInviteEmployeeActivity invite = open(CompanyInviteEmployeeActivity.class);
        click(root(invite), R.id.view_manual);
        CompanyAddEmployeeActivity add = open(CompanyAddEmployeeActivity.class);
        type(root(add), R.id.et_name, "吴刚");
        type(root(add), R.id.et_phone, "13900000012");
        type(root(add), R.id.et_position, "跟单员");
        tapAfterPause(root(add), R.id.tv_complete);
        waitFor("the form to close", add::isFinishing);
        JSONObject added = stored("employees", "wechatPhone", "13900000012");
        // 101, not the 100 of the other tests: 陈静's company.
        assertEquals(101, added.getIntValue("companyId"));
        assertEquals("跟单员", added.getString("position"));
    }

    /** cardNum seats, usedCardNum taken: a full company adds without a card; a holder gives hers back by editing. */
    @Test
    public void seatQuota() throws Exception {
        // Changed on the server before login, so the app reads 4 seats from the start and the
        // quota reads 4/4.
        stored("companies", "id", 100).put("cardNum", 4);
        CompanyDepartmentActivity departments = CompanyDepartmentTest.openDepartments(login());

        CompanyEditEmployeeActivity add = addByHand(departments);
        View page = root(add);
        // Waits on the exact text so the checks do not run before the lowered quota has loaded.
        waitFor("the seat quota", () -> "已开通雷达 4/4 个".equals(text(page, R.id.tv_radar)));
        Switch card = page.findViewById(R.id.switch_card);
        // The company is full: the switch is off and cannot be turned on.
        assertFalse(card.isEnabled());
        assertFalse(card.isChecked());
        assertEquals(View.GONE, page.findViewById(R.id.view_boss).getVisibility());
        // Closed without saving, leaving the department screen on top for the edit below.
        add.finish();

        // 李华 holds a card: the switch stays usable and moves the count
        row(root(departments), R.id.department_recyclerview, 0).performClick();
        rows(root(departments), R.id.employee_recyclerview, 2);
        // Row 1 of 销售部 is 李华, whose record is employee 301.
        click(row(root(departments), R.id.employee_recyclerview, 1), R.id.tv_edit);
        CompanyEditEmployeeActivity edit = open(CompanyEditEmployeeActivity.class);
        // A card holder's switch stays enabled even at 4/4, since turning it off frees a seat.
        waitFor("the seat quota", () -> edit.findViewById(R.id.switch_card).isEnabled());
        Switch holder = edit.findViewById(R.id.switch_card);
        assertTrue(holder.isChecked());
        holder.performClick();
        // The count drops on screen at once, before saving: 4/4 becomes 3/4.
        assertEquals("已开通雷达 3/4 个", text(root(edit), R.id.tv_radar));
        tapAfterPause(root(edit), R.id.tv_complete);
        waitFor("the form to close", edit::isFinishing);
        JSONObject lihua = stored("employees", "id", 301);
        assertFalse(lihua.getBooleanValue("cardStatus"));
        // Giving back the card leaves her department 200 unchanged.
        assertEquals("[200]", lihua.getJSONArray("departmentIds").toJSONString());
    }
}
