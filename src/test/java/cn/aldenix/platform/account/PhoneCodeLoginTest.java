package cn.aldenix.platform.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.ui.AccountLoginActivity;
import cn.aldenix.platform.ui.AccountStartActivity;
import cn.aldenix.platform.ui.EnterPhoneActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.PhoneCodeLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A2: login by SMS code from the phone tab of the login screen; the phone and code rules. */
public class PhoneCodeLoginTest extends AccountTestBase {

    @Test
    public void phoneTabCodeLoginReachesMain() {
        AccountLoginActivity login = launch(AccountLoginActivity.class);
        // the second tab: typing the 11th digit asks for a code
        type(root(login), R.id.edit_phone, "13800000001");
        Intent codeScreen = asked(PhoneCodeLoginActivity.class);
        assertEquals("13800000001", codeScreen.getStringExtra("extra_phone"));
        String code = server.lastCode("13800000001");
        assertNotNull(code);

        PhoneCodeLoginActivity codeLogin = launch(PhoneCodeLoginActivity.class, codeScreen);
        TextView tip = root(codeLogin).findViewById(R.id.tv_tip);
        assertTrue(tip.getText().toString().contains("13800000001"));
        type(root(codeLogin), R.id.edit_code, code);

        asked(MainActivity.class);
        UserUtil user = UserUtil.getInstance();
        assertTrue(user.isLogin());
        assertEquals("李华", user.getUserInfo().getName());
        assertEquals(Integer.valueOf(100), user.getDefaultCompany().getId());
        // a code is good once
        assertNull(server.lastCode("13800000001"));
    }

    @Test
    public void onlyElevenDigitsAskForACode() {
        AccountStartActivity start = launch(AccountStartActivity.class);
        click(root(start), R.id.btn_register);
        EnterPhoneActivity enter = launch(EnterPhoneActivity.class, asked(EnterPhoneActivity.class));
        View page = root(enter);
        type(page, R.id.edit_phone, "1380000000");
        // the hook appears only when a code is asked for
        assertEquals(View.GONE, page.findViewById(R.id.iv_hook).getVisibility());
        type(page, R.id.edit_phone, "138000000001");
        waitToast("手机号格式不正确");
        assertEquals(View.GONE, page.findViewById(R.id.iv_hook).getVisibility());
        assertNull(nextStarted());

        // eleven digits the server does not take: its zh_error text is shown
        type(page, R.id.edit_phone, "23800000000");
        waitToast("请输入正确的手机号");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_hook).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void wrongCodeIsRefused() {
        AccountLoginActivity login = launch(AccountLoginActivity.class);
        type(root(login), R.id.edit_phone, "13800000001");
        PhoneCodeLoginActivity codeLogin = launch(PhoneCodeLoginActivity.class, asked(PhoneCodeLoginActivity.class));
        String wrong = "000000".equals(server.lastCode("13800000001")) ? "111111" : "000000";
        type(root(codeLogin), R.id.edit_code, wrong);

        // the server answers 400 (zh_error 验证码错误或已过期); the screen words a 400 as a wrong code
        waitToast("验证码有误");
        assertNull(UserUtil.getInstance().getToken().getAccess_token());
        assertFalse(UserUtil.getInstance().isLogin());
        assertNull(nextStarted());
    }
}
