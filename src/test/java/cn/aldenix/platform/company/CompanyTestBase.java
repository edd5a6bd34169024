package cn.aldenix.platform.company;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.AccountLoginActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the company tests: logins by account, the screen the app asks for, rows of lists,
 * toasts, results handed back, and the stand-in server's stored records.
 */
abstract class CompanyTestBase extends AppTestSupport {


    /**
     * A tap after a pause: several screens share AntiShake's default key, which drops a tap that
     * comes within 500 ms of another screen's tap.
     */
    void tapAfterPause(View root, int id) throws Exception {
        forgetTaps();
        click(root, id);
    }

    /** Logs in with a starting-data account (password demo123) through the account screen. */
    static void passwordLogin(String account) {
        AccountLoginActivity login = launch(AccountLoginActivity.class);
        type(root(login), R.id.edit_account, account);
        type(root(login), R.id.edit_password, "demo123");
        click(root(login), R.id.btn_register);
    }


    /** Starts the screen the app asks for next. */
    static <T extends Activity> T open(Class<T> cls) {
        return launch(cls, asked(cls));
    }

    /** Hands a screen's result back to the one that asked for it, as the host does on finish. */
    static void giveResult(Activity from, Activity to) {
        ShadowActivity result = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), result.getResultCode(), result.getResultIntent());
        idle();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row at the position, once the list has been laid out. */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> {
            pass(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(View root, int listId, int position) {
        return row((RecyclerView) root.findViewById(listId), position);
    }

    /** Waits until the list shows the given number of rows. */
    static void rows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The first view of the given type in the tree. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The stored record of a collection whose key holds the value, or null. */
    JSONObject stored(String collection, String key, Object value) {
        for (Object o : server.list(collection)) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(value).equals(String.valueOf(j.get(key)))) return j;
        }
        return null;
    }
}
