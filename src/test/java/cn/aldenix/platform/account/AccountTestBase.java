package cn.aldenix.platform.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.shadows.ShadowToast;


import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.AccountLoginActivity;
import cn.aldenix.platform.ui.MainActivity;

/**
 * Helpers of the account tests: the screen the app asks for (without starting it), toasts, and a
 * password login that stops where the app asks for its next screen.
 */
abstract class AccountTestBase extends AppTestSupport {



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
