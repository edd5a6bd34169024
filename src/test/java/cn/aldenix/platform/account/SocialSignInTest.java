/*
 * Checks that social sign-in on the start screen and the bind row in Settings both stop at the
 * install-the-client toast and change nothing. No dialog is left showing, no screen is asked for
 * and no token is stored. The bind label also keeps its start_bind text, and the server's first
 * user gets no openid.
 */
package cn.aldenix.platform.account;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.ui.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A4: social sign-in and binding run up to the sign-in stand-in, which answers not signed in. */
public class SocialSignInTest extends AccountTestBase {

    @Test
    public void signInFromStartScreenShowsTheRefusal() {
        AccountStartActivity start = launch(AccountStartActivity.class);
        click(root(start), R.id.iv_wx);
        waitToast("请先安装微信客户端");
        // The latest dialog must be closed by the time the refusal toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
        assertNull(UserUtil.getInstance().getToken().getAccess_token());
    }

    @Test
    public void bindRowInSettingsShowsTheRefusal() {
        loggedIn("demo");
        SettingActivity setting = launch(SettingActivity.class);
        TextView state = root(setting).findViewById(R.id.tv_bind_wx);
        assertEquals(setting.getString(R.string.start_bind), state.getText().toString());
        click(root(setting), R.id.view_bind_wx);
        waitToast("请先安装微信客户端");
        assertEquals(setting.getString(R.string.start_bind), state.getText().toString());
        // The server's first stored user is checked, and an openid that stays null shows that
        // nothing was bound on the server.
        assertNull(server.list("users").getJSONObject(0).get("openid"));
    }
}
