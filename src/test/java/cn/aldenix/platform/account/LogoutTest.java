package cn.aldenix.platform.account;

import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.ui.CompanySelectActivity;
import cn.aldenix.platform.ui.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A6: logging out from Settings, on a 401 and on the chat server's refusal all land on the start screen. */
public class LogoutTest extends AccountTestBase {

    @Test
    public void logoutFromSettings() {
        loggedIn("demo");
        waitFor("the chat connection", () -> NettyClient.getInstance().getConnectStatus());
        SettingActivity setting = launch(SettingActivity.class);
        click(root(setting), R.id.text_logout);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();

        Intent start = asked(AccountStartActivity.class);
        assertFalse(start.hasExtra("extra_info"));
        assertTrue(setting.isFinishing());
        assertLoggedOut();
    }

    @Test
    public void expiredTokenLogsOut() {
        loggedIn("demo");
        // the chat login is accepted before the tokens expire: the 401 is then the only cause
        waitForChatLogin();
        CompanySelectActivity select = launch(CompanySelectActivity.class);
        server.expireTokens();
        click(root(select), R.id.img_refresh);

        AccountStartActivity start = launch(AccountStartActivity.class, asked(AccountStartActivity.class));
        assertTrue(select.isFinishing());
        assertLoggedOut();
        // the reason is shown on the start screen
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期，请重新登录。", reason.getContentView().getText().toString());
        assertTrue(reason.isShowing());
    }

    @Test
    public void chatServerRefusalLogsOut() {
        loggedIn("demo");
        SettingActivity setting = launch(SettingActivity.class);
        waitForChatLogin();
        // the session is gone on the server side; the chat client connects again and is refused
        server.expireTokens();
        server.dropChatConnections();

        Intent start = asked(AccountStartActivity.class);
        assertEquals("登录信息已失效，请重新登录", start.getStringExtra("extra_info"));
        // the chat client logs out on its own thread: the screen is asked for before the data is cleared
        waitFor("the cached user to be cleared", () -> UserUtil.getInstance().getDefaultCompany() == null);
        assertTrue(setting.isFinishing());
        assertLoggedOut();
    }

    private static void waitForChatLogin() {
        waitFor("the chat login", () -> !TextUtils.isEmpty(IMUserUtil.getInstance().getIMUuid()));
    }

    private static void assertLoggedOut() {
        UserUtil user = UserUtil.getInstance();
        assertFalse(user.isLogin());
        assertNull(user.getToken().getAccess_token());
        assertNull(user.getUserInfo());
        assertNull(user.getDefaultCompany());
        assertTrue(user.getCompanyList().isEmpty());
        waitFor("the chat to close", () -> !NettyClient.getInstance().getConnectStatus());
    }
}
