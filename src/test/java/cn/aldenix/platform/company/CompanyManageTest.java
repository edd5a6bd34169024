/*
 * Signed in as company 100's manager, renames the company and then removes staff. The new name
 * must reach the server record and both places the app keeps company data: the default company and
 * the first entry of the company list. On the staff screen, select-all picks the three other
 * employees but not 张明's own row. Removing them leaves one row and the count falls to 0. The
 * server keeps employee 300 but no longer 301 or 303.
 */
package cn.aldenix.platform.company;

import android.view.View;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.CompanyDepartmentActivity;
import cn.aldenix.platform.ui.CompanyManageActivity;
import cn.aldenix.platform.ui.CompanyManageEmployeeActivity;
import cn.aldenix.platform.ui.CompanyModifyNameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** C6: rename the company and remove staff, from the manager's 公司管理 row of the company screen. */
public class CompanyManageTest extends CompanyTestBase {

    @Test
    public void renameCompanyAndRemoveStaff() throws Exception {
        CompanyDepartmentActivity departments = CompanyDepartmentTest.openDepartments(login());
        click(root(departments), R.id.view_manage);
        CompanyManageActivity manage = open(CompanyManageActivity.class);

        click(root(manage), R.id.view_modify_name);
        CompanyModifyNameActivity rename = open(CompanyModifyNameActivity.class);
        type(root(rename), R.id.et_name, "示例智能科技有限公司");
        click(root(rename), R.id.tv_save);
        waitFor("the rename", rename::isFinishing);
        assertEquals("示例智能科技有限公司", stored("companies", "id", 100).getString("name"));
        assertEquals("示例智能科技有限公司", UserUtil.getInstance().getDefaultCompany().getName());
        assertEquals("示例智能科技有限公司", UserUtil.getInstance().getCompanyList().get(0).getName());

        click(root(manage), R.id.view_manage_employee);
        CompanyManageEmployeeActivity staff = open(CompanyManageEmployeeActivity.class);
        View page = root(staff);
        // Four staff before removal: 张明 and three others.
        rows(page, R.id.recycler_view, 4);
        // the signed-in manager's own row (张明) cannot be picked
        View own = row(page, R.id.recycler_view, 0);
        assertEquals("张明", text(own, R.id.tv_name));
        tapAfterPause(page, R.id.view_all_select);
        // The own row's selector is disabled, so select-all leaves it out.
        assertFalse(row(page, R.id.recycler_view, 0).findViewById(R.id.view_select).isEnabled());
        assertTrue(row(page, R.id.recycler_view, 1).findViewById(R.id.view_select).isSelected());
        // 3 selected = 4 rows minus the manager's own.
        assertEquals("已选择： 3人", text(page, R.id.tv_selected));

        tapAfterPause(page, R.id.btn_remove);
        rows(page, R.id.recycler_view, 1);
        // the count is recomputed from the rows left: only the manager's own row, which cannot be picked
        assertEquals("已选择： 0人", text(page, R.id.tv_selected));
        assertNotNull(stored("employees", "id", 300));
        assertNull(stored("employees", "id", 301));
        assertNull(stored("employees", "id", 303));
    }
}
