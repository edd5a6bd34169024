package cn.aldenix.platform.chat;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.aldenix.platform.AppTestSupport;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.IMChatActivity;
import cn.aldenix.platform.ui.MainActivity;

/** What the chat tests share: a logged-in app whose chat the server accepted, and readers. */
abstract class ChatTestBase extends AppTestSupport {

    /** The starting data's customer 500 (王总), held by employee 300 as record 600. */
    static final String CUSTOMER = "500";
    static final int RECORD = 600;

    /** Logs in and waits until the chat server answered the app's appconnect. */
    MainActivity loginConnected() {
        MainActivity main = login();
        waitFor("chat login", () -> !TextUtils.isEmpty(IMUserUtil.getInstance().getIMUuid()));
        return main;
    }

    /** Opens the chat with a customer record the way the radar and customer screens do. */
    static IMChatActivity openChat(Activity from, int record) {
        IMClient.getInstance().openIMChatActivity(from, record);
        return follow(IMChatActivity.class);
    }

    /** Taps the view showing exactly this text, or the row holding it (menus, grids, lists). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** The text of view id in each row of the list, by adapter position (null where a row has none). */
    static List<String> texts(RecyclerView list, int id) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(id);
            out.add(t == null ? null : t.getText().toString());
        }
        return out;
    }

    /** The chat messages the server kept whose field has the value. */
    List<JSONObject> kept(String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.list("chatMessages")) {
            JSONObject m = (JSONObject) o;
            if (String.valueOf(value).equals(m.getString(field))) out.add(m);
        }
        return out;
    }

    /** The messages the app keeps in Room for a customer, newest first. */
    static List<IMMessageEntity> stored(String customerId) {
        return IMUserUtil.getInstance().getDatabase().imMessageDao()
                .queryMessageListByCustomerId(IMUserUtil.getInstance().getImId(), customerId);
    }
}
