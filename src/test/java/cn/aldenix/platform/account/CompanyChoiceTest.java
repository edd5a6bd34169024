package cn.aldenix.platform.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.Company;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.CompanySelectActivity;
import cn.aldenix.platform.ui.JoinCompanyActivity;
import cn.aldenix.platform.ui.LoginCompanyListActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A5: after login the app chooses by the number of companies; CompanySelect switches later. */
public class CompanyChoiceTest extends AccountTestBase {

    /**
     * The server data is changed before login, so the login answer already lists both companies
     * for user 1.
     */
    @Test
    public void severalCompaniesAreChosenAtLoginAndSwitchedLater() {
        // 张明 also holds a card in 远航贸易 (101), whose manager is someone else
        server.list("employees").add(JSONObject.parseObject("{\"id\":399,\"userId\":1,\"companyId\":101,\"name\":\"张明\",\"position\":\"顾问\"}"));
        passwordLogin("demo", "demo123");
        // asked only waits for the Intent; launch then starts the screen with it.
        LoginCompanyListActivity list = launch(LoginCompanyListActivity.class, asked(LoginCompanyListActivity.class));
        View first = row(root(list).findViewById(R.id.company_recycleview), 0);
        assertEquals("示例科技有限公司", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.performClick();
        asked(MainActivity.class);
        assertEquals(Integer.valueOf(100), UserUtil.getInstance().getDefaultCompany().getId());
        assertTrue(UserUtil.getInstance().getUserInfo().isAppManager());

        // Settings -> 切换企业
        SettingActivity setting = launch(SettingActivity.class);
        click(root(setting), R.id.view_change);
        CompanySelectActivity select = launch(CompanySelectActivity.class, asked(CompanySelectActivity.class));
        RecyclerView rows = root(select).findViewById(R.id.recycler_view);
        // tv_now marks the current company, so row 0 is the company picked at login.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_now).getVisibility());
        View other = row(rows, 1);
        assertEquals(View.GONE, other.findViewById(R.id.tv_now).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_select).getVisibility());
        other.performClick();
        idle();
        // Picking another row opens a confirm dialog; only its positive button performs the
        // switch.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        asked(MainActivity.class);
        Company now = UserUtil.getInstance().getDefaultCompany();
        assertEquals(Integer.valueOf(101), now.getId());
        // After the switch the user info id is the employee card's id in the new company, 399, not
        // the user id 1.
        assertEquals(Long.valueOf(399), UserUtil.getInstance().getUserInfo().getId());
        assertFalse(UserUtil.getInstance().getUserInfo().isAppManager());
    }

    @Test
    public void noCompanyWithPendingApplyOpensJoinCompanyWithIt() {
        // 孙磊 has a name but no company, and has asked to join 示例科技
        passwordLogin("sunlei", "demo123");
        Intent join = asked(JoinCompanyActivity.class);
        // The company comes to JoinCompanyActivity as a JSON string extra.
        Company company = JSON.parseObject(join.getStringExtra("extra_company"), Company.class);
        assertEquals(Integer.valueOf(100), company.getId());
        assertEquals("孙磊", UserUtil.getInstance().getUserInfo().getName());
        // The user's name is known but the app does not count them as logged in while they have no
        // company.
        assertFalse(UserUtil.getInstance().isLogin());
    }

    /** The row at the position, once the list has been laid out. */
    private static View row(RecyclerView list, int position) {
        // pass lets the main thread's clock run so the RecyclerView can lay out its rows; the
        // check repeats until the holder exists or waitFor times out.
        waitFor("row " + position, () -> {
            pass(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
