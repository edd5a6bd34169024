package cn.aldenix.platform.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.AccountLoginActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.antishake.LimitQueue;

/**
 * Helpers of the account tests: the screen the app asks for (without starting it), toasts, and a
 * password login that stops where the app asks for its next screen.
 */
abstract class AccountTestBase extends AppTestSupport {

    /**
     * A new process remembers no clicks: AntiShake keeps them in a static queue against a clock
     * that starts again with each test.
     */
    @Before
    public void forgetClicks() throws Exception {
        Field queue = AntiShake.class.getDeclaredField("queue");
        queue.setAccessible(true);
        queue.set(null, new LimitQueue<>(20));
    }

    /** Waits until the app asks for the given screen and returns that Intent; the screen is not started. */
    static Intent asked(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName() + " to be asked for", () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void waitToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Types account and password on the account tab and logs in; returns the login screen. */
    static AccountLoginActivity passwordLogin(String account, String password) {
        AccountLoginActivity login = launch(AccountLoginActivity.class);
        type(root(login), R.id.edit_account, account);
        type(root(login), R.id.edit_password, password);
        click(root(login), R.id.btn_register);
        return login;
    }

    /** Logs in as the given starting-data account until the app asks for its main screen. */
    static void loggedIn(String account) {
        passwordLogin(account, "demo123");
        asked(MainActivity.class);
    }
}
