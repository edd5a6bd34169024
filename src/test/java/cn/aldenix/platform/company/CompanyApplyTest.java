/*
 * Exercises join-request handling for company 101, signed in as 陈静. Each test first plants request
 * 341 from user 6 in the server's employeeApplies with a chosen status. With status 0 the list row
 * offers 同意. Agreeing in the detail screen sets the stored status to 1, and the row turns to 已通过
 * once the detail's result is handed back. User 6 then appears as an employee of 101. With status
 * 1 the row already reads 已通过, and neither tapping it nor its status label starts a screen, shows
 * the server's refusal or adds an employee.
 */
package cn.aldenix.platform.company;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CompanyApplyDetailActivity;
import cn.aldenix.platform.ui.CompanyApplyListActivity;
import cn.aldenix.platform.ui.CompanyDepartmentActivity;
import cn.aldenix.platform.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** C4: the manager of 远航贸易 (not certified) agrees to a join request; the applicant becomes staff. */
public class CompanyApplyTest extends CompanyTestBase {

    /** 孙磊 asks to join 远航贸易, whose manager is 陈静. */
    private void applyTo101(int status) {
        // The status is spliced into the JSON: 0 for a pending request, 1 for one already
        // approved, as the two tests use it.
        server.list("employeeApplies").add(JSONObject.parseObject("{\"id\":341,\"userId\":6,\"companyId\":101,"
                + "\"name\":\"孙磊\",\"avatar\":\"\",\"wechatPhone\":\"13800000005\",\"position\":\"业务员\","
                + "\"reason\":\"想做外贸\",\"status\":" + status + ",\"createTime\":1715283000000}"));
    }

    @Test
    public void agreedApplicantBecomesAnEmployee() {
        applyTo101(0);
        passwordLogin("chenjing");
        CompanyDepartmentActivity departments = CompanyDepartmentTest.openDepartments(open(MainActivity.class));
        click(root(departments), R.id.view_apply);
        CompanyApplyListActivity list = open(CompanyApplyListActivity.class);
        rows(root(list), R.id.recycler_view, 1);
        View request = row(root(list), R.id.recycler_view, 0);
        assertEquals("同意", text(request, R.id.tv_status));
        request.performClick();

        CompanyApplyDetailActivity detail = open(CompanyApplyDetailActivity.class);
        assertEquals("孙磊", text(root(detail), R.id.tv_name));
        assertEquals("想做外贸", text(root(detail), R.id.tv_reason));
        click(root(detail), R.id.btn_agree);
        waitFor("the detail to close", detail::isFinishing);
        // 1 is the same value the second test plants as already approved.
        assertEquals(1, stored("employeeApplies", "id", 341).getIntValue("status"));

        // The list row changes only once the detail screen's result is delivered back to the list
        // screen.
        giveResult(detail, list);
        assertEquals("已通过", text(row(root(list), R.id.recycler_view, 0), R.id.tv_status));

        // the department screen lists the new employee (no department) beside 陈静
        CompanyDepartmentActivity again = launch(CompanyDepartmentActivity.class);
        // Two rows: 陈静 at 0 and the new 孙磊 at 1.
        rows(root(again), R.id.employee_recyclerview, 2);
        assertEquals("孙磊", text(row(root(again), R.id.employee_recyclerview, 1), R.id.tv_name));
        JSONObject employee = stored("employees", "userId", 6);
        assertNotNull(employee);
        assertEquals(101, employee.getIntValue("companyId"));
        assertEquals("业务员", employee.getString("position"));
    }

    @Test
    public void alreadyApprovedApplicantCannotBeAgreedAgain() {
        applyTo101(1);
        passwordLogin("chenjing");
        asked(MainActivity.class);
        CompanyApplyListActivity list = launch(CompanyApplyListActivity.class);
        rows(root(list), R.id.recycler_view, 1);
        View request = row(root(list), R.id.recycler_view, 0);
        assertEquals("已通过", text(request, R.id.tv_status));

        // Both the status label and the whole row are tapped, so neither may start the agree flow.
        click(request, R.id.tv_status);
        request.performClick();
        // Time is advanced and the looper idled so that any delayed request or screen start would
        // have happened before the checks.
        pass(500);
        idle();
        // neither a request (the server would refuse it) nor the detail screen
        assertNull(nextStarted());
        // The 该申请已处理 toast would be the server's refusal; its absence shows no agree request went
        // out.
        assertNotEquals("该申请已处理", ShadowToast.getTextOfLatestToast());
        // And user 6 was not added as staff of any company.
        assertNull(stored("employees", "userId", 6));
    }
}
