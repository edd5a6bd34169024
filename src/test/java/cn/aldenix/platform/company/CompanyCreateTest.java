/*
 * Covers creating a company. In the first test sunlei goes from the join screen to the create form
 * and fills a name and an address chosen with pickAddress. The server must then hold the new
 * company with that address, and its appManagerId must point at an employee with userId 6. The app
 * must keep the company as its single, default company and flag the user as app manager. The
 * second test shows that a blank name is refused both on create and when renaming company 100,
 * with a toast and no change on the server.
 */
package cn.aldenix.platform.company;

import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.CompanyCreateActivity;
import cn.aldenix.platform.ui.CompanyModifyNameActivity;
import cn.aldenix.platform.ui.JoinCompanyActivity;
import cn.aldenix.platform.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C1: a user without a company creates one, which becomes the default company; names must not be empty. */
public class CompanyCreateTest extends CompanyTestBase {

    @Test
    public void createdCompanyBecomesTheDefault() {
        passwordLogin("sunlei");
        JoinCompanyActivity join = open(JoinCompanyActivity.class);
        click(root(join), R.id.view_create);
        CompanyCreateActivity create = open(CompanyCreateActivity.class);
        type(root(create), R.id.edit_name, "星辰科技有限公司");
        // The address text is read back after picking rather than hard-coded, since it depends on
        // the picker's first entries.
        pickAddress(create);
        String address = text(root(create), R.id.tv_address);
        assertFalse(address.isEmpty());
        click(root(create), R.id.btn_create);
        asked(MainActivity.class);

        JSONObject stored = stored("companies", "name", "星辰科技有限公司");
        assertNotNull(stored);
        assertEquals(address, stored.getString("address"));
        // appManagerId holds an employee id, so it is looked up among employees and that employee
        // is checked to be user 6.
        JSONObject manager = stored("employees", "id", stored.get("appManagerId"));
        assertEquals(6, manager.getIntValue("userId"));

        Company company = UserUtil.getInstance().getDefaultCompany();
        assertEquals(stored.getInteger("id"), company.getId());
        // Exactly one company in the app's list: the one just created.
        assertEquals(1, UserUtil.getInstance().getCompanyList().size());
        assertTrue(UserUtil.getInstance().isLogin());
        assertTrue(UserUtil.getInstance().getUserInfo().isAppManager());
    }

    @Test
    public void emptyCompanyNameIsRefusedOnCreateAndRename() {
        login();
        // Counted before the attempt, so equal counts afterwards show that no company was added.
        int companies = server.list("companies").size();
        CompanyCreateActivity create = launch(CompanyCreateActivity.class);
        pickAddress(create);
        // Spaces only: a whitespace name must be refused like an empty one.
        type(root(create), R.id.edit_name, "   ");
        click(root(create), R.id.btn_create);
        waitToast("请输入企业名称");
        assertEquals(companies, server.list("companies").size());

        CompanyModifyNameActivity rename = launch(CompanyModifyNameActivity.class);
        assertEquals("示例科技有限公司", text(root(rename), R.id.et_name));
        type(root(rename), R.id.et_name, "");
        click(root(rename), R.id.tv_save);
        waitToast("企业名称不能为空");
        // The rename screen stays open after the refusal.
        assertFalse(rename.isFinishing());
        assertEquals("示例科技有限公司", stored("companies", "id", 100).getString("name"));
    }

    /** Picks the first place on each level of the area picker. */
    private static void pickAddress(CompanyCreateActivity create) {
        // Each tap on row 0 moves the picker one level down; the loop stops once the last level
        // closes the dialog.
        click(root(create), R.id.view_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The ListView is found once and reused, so every level must be shown in this same list.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        while (picker.isShowing()) {
            list.performItemClick(null, 0, 0);
            idle();
        }
    }
}
