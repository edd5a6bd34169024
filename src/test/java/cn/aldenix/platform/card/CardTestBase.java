package cn.aldenix.platform.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.Predicate;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.BusinessCardEditActivity;
import cn.aldenix.platform.ui.BusinessCardInfoActivity;
import cn.aldenix.platform.utils.antishake.AntiShake;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the business card tests: the card editor reached from the Me tab, results handed
 * back, rows, dialogs, picked images, and the stand-in's record of the user's card (employee 300).
 */
abstract class CardTestBase extends AppTestSupport {


    /** Logs in, opens the Me tab and taps "完善名片". */
    BusinessCardEditActivity openEditor() {
        View main = root(login());
        click(main, R.id.view_tab_me);
        click(main, R.id.tv_improve);
        return follow(BusinessCardEditActivity.class);
    }

    /** The basic info screen, from the editor's "编辑名片". */
    BusinessCardInfoActivity openInfo() {
        click(root(openEditor()), R.id.edit_card_info);
        return follow(BusinessCardInfoActivity.class);
    }


    /** Waits until the screen finishes, then hands its result to the one that asked for it. */
    static void giveResult(Activity from, Activity to) {
        waitFor(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        ShadowActivity result = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), result.getResultCode(), result.getResultIntent());
        idle();
    }

    /** The screen comes back to the front, as after the one above it closed. */
    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** A user's pause: AntiShake drops a tap closer than 500 ms (wall clock) to the last one. */
    static void userPause() throws InterruptedException {
        Thread.sleep(550);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row at the position, once the list has laid it out. */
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

    static void rows(View root, int listId, int count) {
        RecyclerView list = root.findViewById(listId);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The first view under root of the type that passes the test, or null. */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, test);
            if (found != null) return found;
        }
        return null;
    }

    static TextView findText(View root, String text) {
        return find(root, TextView.class, v -> text.equals(v.getText().toString()));
    }

    /** Taps the view, or the nearest view above it that listens to taps. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** In the list dialog showing now (picker), taps the item, then the button with the text. */
    static void pick(int position, String button) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, ListView.class, v -> true).performItemClick(null, position, 0);
        tap(findText(dialog, button));
    }

    /** The media picker's answer to the request: a small image file. */
    static void pickImage(Activity activity, Intent request) throws Exception {
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(file.getAbsolutePath(), file.length()));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        idle();
    }

    /** Waits until the dialog showing now (loading, upload progress) closes. */
    static void waitDialogClosed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("dialog to close", () -> !dialog.isShowing());
    }

    /** The stand-in's record of the user's card. */
    JSONObject card() {
        return stored("employees", 300);
    }

    JSONObject stored(String collection, int id) {
        for (Object o : server.list(collection)) {
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        return null;
    }
}
