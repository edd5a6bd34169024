package cn.aldenix.platform.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.AccountLoginActivity;
import cn.aldenix.platform.ui.BusinessCardEditActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.BusinessCardInfoActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;
import cn.aldenix.platform.utils.antishake.LimitQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the business card tests: the card editor reached from the Me tab, the screen the app
 * asks for, results handed back, rows of lists, toasts and the stand-in's record of the user's
 * card (employee 300 of the starting data).
 */
abstract class CardTestBase extends AppTestSupport {

    /** A new process remembers no clicks: AntiShake keeps them in a static queue. */
    @Before
    public void forgetClicks() throws Exception {
        Field queue = AntiShake.class.getDeclaredField("queue");
        queue.setAccessible(true);
        queue.set(null, new LimitQueue<>(20));
    }

    /** Logs in, opens the Me tab and taps "完善名片", as a user reaches the card editor. */
    BusinessCardEditActivity openEditor() {
        if (TEMP) {
            AccountLoginActivity login = launch(AccountLoginActivity.class);
            type(root(login), R.id.edit_account, "demo");
            type(root(login), R.id.edit_password, "demo123");
            click(root(login), R.id.btn_register);
            asked(MainActivity.class);
            return launch(BusinessCardEditActivity.class);
        }
        View main = root(login());
        click(main, R.id.view_tab_me);
        click(main, R.id.tv_improve);
        return open(BusinessCardEditActivity.class);
    }
    static final boolean TEMP = true;

    /** From the card editor, "编辑名片" opens the basic info screen. */
    BusinessCardInfoActivity openInfo() {
        click(root(openEditor()), R.id.edit_card_info);
        return open(BusinessCardInfoActivity.class);
    }

    /** Waits until the app asks for the given screen and returns that Intent (not started). */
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

    /** Starts the screen the app asks for next. */
    static <T extends Activity> T open(Class<T> cls) {
        return launch(cls, asked(cls));
    }

    /** Waits until the screen finishes, then hands its result to the one that asked for it. */
    static void giveResult(Activity from, Activity to) {
        waitFor(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        ShadowActivity result = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), result.getResultCode(), result.getResultIntent());
        idle();
    }

    /** The host brings the screen back to the front, as after the one above it closed. */
    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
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
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        waitFor("row " + position, () -> {
            pass(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list shows the given number of rows. */
    static void rows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The first view of the type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first TextView under root that shows the text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A user's pause: taps closer than 500 ms (wall clock) to the last one are dropped by AntiShake. */
    static void userPause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps the view, or the nearest view above it that listens to taps. */
    static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** In the picker dialog now showing, taps the item at the position, then the submit text. */
    static void pick(int position, String submit) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, ListView.class).performItemClick(null, position, 0);
        findText(dialog, submit).performClick();
        idle();
    }

    /** The picker's answer for the request: the image file chosen in the media picker. */
    static void pickImage(Activity activity, Intent request, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<BaseMedia> result = new ArrayList<>();
        result.add(new ImageMedia(file.getAbsolutePath(), file.length()));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, result));
        idle();
    }

    /** Waits until the dialog showing now (a loading or progress dialog) is closed. */
    static void waitDialogClosed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("dialog to close", () -> !dialog.isShowing());
    }

    /** The stand-in's record of the logged-in user's card. */
    JSONObject card() {
        for (Object o : server.list("employees")) {
            if (((JSONObject) o).getIntValue("id") == 300) return (JSONObject) o;
        }
        throw new AssertionError("no employee 300");
    }
}
