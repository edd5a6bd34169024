package cn.aldenix.platform.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.data.UserUtil;
import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.DynamicCreateActivity;
import cn.aldenix.platform.ui.DynamicDetailActivity;
import cn.aldenix.platform.ui.DynamicListActivity;
import cn.aldenix.platform.ui.DynamicMineActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.ToolKitListActivity;
import cn.aldenix.platform.ui.fragment.CenterFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the post and media tests: the post list reached from the Center tab, screens the app
 * asks for, results handed back, rows, dialogs and toasts, the stand-in's stored posts, and the
 * host's media store (the device's pictures and videos, read by the picker).
 */
public abstract class PostTestBase extends AppTestSupport {

    /** Logs in and taps "more" beside the Center tab's latest posts, as a user opens the list. */
    protected DynamicListActivity openList() {
        MainActivity main = login();
        View center = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) center = f.getView();
        }
        View more = center.findViewById(R.id.view_dynamic_more);
        waitFor("the Center tab's posts", () -> more.getVisibility() == View.VISIBLE);
        click(center, R.id.view_dynamic_more);
        DynamicListActivity list = follow(DynamicListActivity.class);
        waitFor("the post list", () -> count(root(list), R.id.recycler_view) > 0);
        return list;
    }

    /** Center tab, the tool grid's "更多", then "我的动态" in the full tool list. */
    protected DynamicMineActivity openMine() {
        MainActivity main = login();
        View center = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) center = f.getView();
        }
        RecyclerView grid = center.findViewById(R.id.tool_recyclerview);
        row(center, R.id.tool_recyclerview, grid.getAdapter().getItemCount() - 1).performClick();
        ToolKitListActivity tools = follow(ToolKitListActivity.class);
        row(root(tools), R.id.more_tool_list, 1);
        tapText(root(tools), "我的动态");
        DynamicMineActivity mine = follow(DynamicMineActivity.class);
        waitFor("my posts", () -> count(root(mine), R.id.recycler_view) > 0);
        return mine;
    }

    /** Opens the detail of my only post from my list. */
    protected DynamicDetailActivity openDetail(DynamicMineActivity mine) {
        row(root(mine), R.id.recycler_view, 0).performClick();
        DynamicDetailActivity detail = follow(DynamicDetailActivity.class);
        waitFor("the post's detail", () -> "张明".equals(text(root(detail), R.id.tv_name)));
        return detail;
    }

    /** From the list, the create screen, once getDynamicConfig has answered. */
    protected DynamicCreateActivity openCreate(DynamicListActivity list) {
        click(root(list), R.id.tv_create);
        DynamicCreateActivity create = follow(DynamicCreateActivity.class);
        // getDynamicConfig: the company allows video posts, so the media menu offers them
        waitFor("video switch", () -> UserUtil.getInstance().getDynamicVideoSwitch());
        return create;
    }

    /** Taps the add tile of the picture grid and chooses the menu entry. */
    protected static void addMedia(View root, String entry) {
        View add = row(root, R.id.img_recyclerview, count(root, R.id.img_recyclerview) - 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.view_add).getVisibility());
        add.performClick();
        idle();
        tapText(dialog(), entry);
    }

    /** Waits until the screen finishes, then hands its result to the one that asked for it. */
    protected static void giveResult(Activity from, Activity to) {
        waitFor(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        ShadowActivity result = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), result.getResultCode(), result.getResultIntent());
        idle();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitToast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user's pause: taps closer than 500 ms (wall clock) to the last one are dropped. */
    protected static void userPause() {
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at the position, once the list has been laid out as the host would. */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** A user's pull down on the list's refresh layout, released past the refresh point. */
    protected static void pull(View root) {
        View layout = root.findViewById(R.id.refresh_layout);
        long t = android.os.SystemClock.uptimeMillis();
        float[] ys = {100, 400, 700, 1000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 200, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** The latest dialog, shown now. */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        return d.getWindow().getDecorView();
    }

    /** Taps the view showing the text, or the nearest view above it that listens to taps. */
    protected static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("\"" + text + "\" not shown");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text on the device's clipboard. */
    protected static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The last broadcast the app sent. */
    protected static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /** What the share stand-in was handed, as it logged it. */
    protected static List<String> shared() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareAction")) out.add(item.msg);
        return out;
    }

    /** The stand-in's stored post with the id. */
    protected JSONObject post(long id) {
        for (Object o : server.list("dynamics")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    /** A file on the stand-in's file host, as an earlier upload put it there. */
    protected String upload(String name, int size) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("video/mp4"), new byte[size]))
                .build();
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getHttpPort() + "/upload")
                .post(body).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        return JSON.parseObject(answer).getString("url");
    }

    protected JSONObject company() {
        for (Object o : server.list("companies")) {
            if (((JSONObject) o).getIntValue("id") == 100) return (JSONObject) o;
        }
        throw new AssertionError("no company 100");
    }

    // ------------------------------------------------------------------ the host's media store

    /** The device's pictures and videos as MediaStore lists them (the picker reads them). */
    protected static Gallery gallery() {
        Gallery g = new Gallery();
        g.attachInfo(RuntimeEnvironment.getApplication(), null);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, g);
        return g;
    }

    protected static class Gallery extends ContentProvider {
        final List<Object[]> images = new ArrayList<>();
        final List<Object[]> videos = new ArrayList<>();
        /** Rows the app added (saved pictures and videos). */
        public final List<ContentValues> added = new ArrayList<>();

        /** Writes a 60x30 picture into the device's pictures folder and lists it. */
        public File picture(String name, int color) throws Exception {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, name);
            Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color == 0 ? Color.BLUE : color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.add(0, new Object[]{file.getAbsolutePath(), file.length()});
            return file;
        }

        /** Writes a (short, not decodable here) video file into the device's movies folder and lists it. */
        public File video(String name, long durationMs) throws Exception {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
            videos.add(0, new Object[]{file.getAbsolutePath(), file.length(), durationMs});
            return file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean video = uri.getPath().contains("/video/");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : video ? videos : images) {
                Object[] values = new Object[projection.length];
                System.arraycopy(row, 0, values, 0, Math.min(row.length, values.length));
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            added.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(added.size()));
        }

        /** The content of an added row: a file of the media store's own. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
