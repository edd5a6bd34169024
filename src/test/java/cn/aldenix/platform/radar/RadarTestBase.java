package cn.aldenix.platform.radar;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.RadarItem;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.adapter.RadarListAdapter;
import cn.aldenix.platform.ui.fragment.RadarFragment;

/** What the radar tests share: the Radar tab of a logged-in app and readers of its feed. */
abstract class RadarTestBase extends AppTestSupport {

    /** Opens the Radar tab; answers its feed once the first page is shown. */
    RecyclerView radarFeed(MainActivity main) {
        click(main.getWindow().getDecorView(), R.id.view_tab_radar);
        RadarFragment radar = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RadarFragment) radar = (RadarFragment) f;
        }
        RecyclerView feed = find(radar.getView(), RecyclerView.class, v -> v.getAdapter() instanceof RadarListAdapter);
        waitFor("the radar feed", () -> feed.getAdapter().getItemCount() == 10);
        return feed;
    }

    /** The feed position of the item whose message id is given. */
    static int position(RecyclerView feed, int messageId) {
        RadarListAdapter adapter = (RadarListAdapter) feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (Integer.valueOf(messageId).equals(adapter.getItem(i).getBody().getMessageId())) return i;
        }
        throw new AssertionError("no radar item " + messageId);
    }

    static RadarItem item(RecyclerView feed, int messageId) {
        return ((RadarListAdapter) feed.getAdapter()).getItem(position(feed, messageId));
    }

    /** Taps a child view of the feed item with that message id, as the user does. */
    static void tap(RecyclerView feed, int messageId, int viewId) {
        int position = position(feed, messageId);
        feed.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(position);
        holder.itemView.findViewById(viewId).performClick();
        idle();
    }

    /** Taps the view showing exactly this text, or the row holding it (dialog menus and lists). */
    static void tapText(View root, String text) {
        View v = find(root, TextView.class, t -> text.contentEquals(t.getText()));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static <T extends View> T find(View root, Class<T> cls, java.util.function.Predicate<T> ok) {
        List<View> todo = new ArrayList<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (cls.isInstance(v) && ok.test(cls.cast(v))) return cls.cast(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no such " + cls.getSimpleName());
    }

    /** The employee's push settings the server keeps. */
    JSONObject pushSettings() {
        for (Object o : server.list("employees")) {
            JSONObject e = (JSONObject) o;
            if (e.getIntValue("id") == 300) return e.getJSONObject("radarSetting");
        }
        return null;
    }

    /** The number a MainActivity badge shows (field name of the badge view). */
    static int badge(MainActivity main, String field) {
        try {
            Field f = MainActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            Object view = f.get(main);
            Field n = view.getClass().getDeclaredField("mBadgeNumber");
            n.setAccessible(true);
            return n.getInt(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
