/*
 * Drives password login through the real screens against the test server. The first test goes from
 * the start screen to the main screen and checks the cached user. The second feeds the form an
 * empty account, an empty password, a short password and a wrong one. It checks that each is
 * refused with its toast and leaves no token, no login and no next screen.
 */
package cn.aldenix.platform.account;

import android.view.View;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.UserBasicInfo;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.AccountLoginActivity;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A1: login by account and password, from the start screen to the main screen. */
public class PasswordLoginTest extends AccountTestBase {

    @Test
    public void accountLoginFromStartScreenReachesMain() {
        AccountStartActivity start = launch(AccountStartActivity.class);
        click(root(start), R.id.btn_login);
        // The login screen is launched from the intent taken for it, so it starts with whatever
        // the start screen's button put in that intent.
        AccountLoginActivity login = launch(AccountLoginActivity.class, asked(AccountLoginActivity.class));
        View page = root(login);
        type(page, R.id.edit_account, "demo");
        type(page, R.id.edit_password, "demo123");
        click(page, R.id.btn_register);

        asked(MainActivity.class);
        UserUtil user = UserUtil.getInstance();
        assertTrue(user.isLogin());
        // one company (示例科技): chosen without asking, the card of that company kept
        assertEquals(Integer.valueOf(100), user.getDefaultCompany().getId());
        UserBasicInfo info = user.getUserInfo();
        // The expected values are boxed as Long and Integer because the getters return objects; an
        // Integer 100 never equals a Long 100, so the types must match.
        assertEquals(Long.valueOf(300), info.getId());
        assertEquals("张明", info.getName());
        // 张明 is the company's app manager
        assertTrue(info.isAppManager());
    }

    @Test
    public void emptyShortOrWrongCredentialsAreRefused() {
        // The password here is valid, so only the empty account can cause the toast that follows.
        AccountLoginActivity login = passwordLogin("", "demo123");
        waitToast("请输入账号");
        View page = root(login);
        type(page, R.id.edit_account, "demo");
        type(page, R.id.edit_password, "");
        click(page, R.id.btn_register);
        waitToast("请输入密码");
        // Five characters pass the empty check but not the length rule, which needs at least six.
        type(page, R.id.edit_password, "demo1");
        click(page, R.id.btn_register);
        waitToast("密码不能小于6个字符");

        // the server's zh_error text is shown as it is
        type(page, R.id.edit_password, "wrong-password");
        click(page, R.id.btn_register);
        waitToast("账号或密码错误");
        assertNull(UserUtil.getInstance().getToken().getAccess_token());
        assertFalse(UserUtil.getInstance().isLogin());
        // A null from nextStarted shows that none of the four refusals asked for another screen.
        assertNull(nextStarted());
    }
}
