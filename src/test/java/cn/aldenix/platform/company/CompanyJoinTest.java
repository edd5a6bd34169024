/*
 * sunlei, who has no company and a pending application, searches for 远航 and applies to 远航贸易有限公司
 * with a position and a reason. The test finds that application among the server's employeeApplies
 * by userId 6 and companyId 101 and checks that it is pending, with status 0. The form's result is
 * then passed back through the search screen to the join screen. That screen must now name the new
 * company and hide its view_apply entry.
 */
package cn.aldenix.platform.company;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CompanyJoinFormActivity;
import cn.aldenix.platform.ui.CompanySearchActivity;
import cn.aldenix.platform.ui.JoinCompanyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** C2: without a company, search a company by name and apply to join it. */
public class CompanyJoinTest extends CompanyTestBase {

    @Test
    public void searchAndApplyToJoin() {
        // 孙磊 has no company and a pending application to 示例科技
        passwordLogin("sunlei");
        JoinCompanyActivity join = open(JoinCompanyActivity.class);
        // Before any search the join screen shows the pending application to 示例科技.
        assertEquals(View.VISIBLE, root(join).findViewById(R.id.view_applied).getVisibility());
        assertEquals("示例科技有限公司", text(root(join), R.id.tv_company));

        click(root(join), R.id.view_search);
        CompanySearchActivity search = open(CompanySearchActivity.class);
        type(root(search), R.id.et_search, "远航");
        pass(600);
        // one company and the "create" tip
        rows(root(search), R.id.recyclerview, 2);
        View company = row(root(search), R.id.recyclerview, 0);
        assertEquals("远航贸易有限公司", text(company, R.id.tv_name));
        click(company, R.id.btn_apply);

        CompanyJoinFormActivity form = open(CompanyJoinFormActivity.class);
        assertEquals("远航贸易有限公司", text(root(form), R.id.tv_company));
        assertEquals("孙磊", text(root(form), R.id.tv_name));
        type(root(form), R.id.edit_position, "销售代表");
        type(root(form), R.id.edit_reason, "熟悉贸易业务");
        click(root(form), R.id.btn_submit);
        waitFor("the form to close", form::isFinishing);

        JSONObject apply = null;
        // Scans the whole list because the new application's id is not known; if several match,
        // the last one wins.
        for (Object o : server.list("employeeApplies")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("userId") == 6 && a.getIntValue("companyId") == 101) apply = a;
        }
        assertNotNull(apply);
        assertEquals("销售代表", apply.getString("position"));
        assertEquals("熟悉贸易业务", apply.getString("reason"));
        // Status 0: a new application is pending.
        assertEquals(0, apply.getIntValue("status"));

        // the form's result goes through the search screen back to the join screen
        giveResult(form, search);
        giveResult(search, join);
        assertEquals("远航贸易有限公司", text(root(join), R.id.tv_company));
        assertEquals(View.GONE, root(join).findViewById(R.id.view_apply).getVisibility());
    }
}
