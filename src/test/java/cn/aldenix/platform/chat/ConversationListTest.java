/*
 * Checks the Message tab's conversation list. A message from customer 501 is sent before login, so
 * it appears as the single conversation when the tab opens. A live message from customer 500 then
 * adds a second row above it. Both rows must show one unread and the tab badge must read 2.
 * Opening the lower row must show that chat's history and mark it read on the server, and back in
 * the list its unread label must be hidden. badge reads private fields by reflection, so renaming
 * mMessageBadgeView or the badge view's mBadgeNumber breaks it.
 */
package cn.aldenix.platform.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.IMChatActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.fragment.MessageFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M1: the Message tab lists the server's conversations merged with what arrives over the socket. */
public class ConversationListTest extends ChatTestBase {

    @Test
    public void conversationsWithUnreadCountsOpenTheirChat() throws Exception {
        // 刘女士 wrote while the app was away: only getChatContactList brings it.
        server.sendToApp("501", "名片收到了");
        MainActivity main = loginConnected();
        click(main.getWindow().getDecorView(), R.id.view_tab_message);
        RecyclerView list = page(main, MessageFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor("the stored conversation", () -> list.getAdapter().getItemCount() == 1);

        // 王总 writes now, over the chat socket.
        assertTrue(server.sendToApp(CUSTOMER, "套餐多少钱？"));
        waitFor("the new conversation", () -> list.getAdapter().getItemCount() == 2);
        // Newest conversation first: 王总 (500) above 刘女士 (501).
        assertEquals(Arrays.asList("王总", "刘女士"), texts(list, R.id.tv_name));
        assertEquals(Arrays.asList("套餐多少钱？", "名片收到了"), texts(list, R.id.tv_message));
        assertEquals(Arrays.asList("1", "1"), texts(list, R.id.tv_unread));
        // One unread in each of the two conversations, and the badge shows 2.
        assertEquals(2, badge(main));

        // Opening 刘女士's conversation shows its history and clears her unread count.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        IMChatActivity chat = follow(IMChatActivity.class);
        assertEquals("刘女士", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        waitFor("the history", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("名片收到了"), texts(rows, R.id.tv_content));
        waitFor("read on the server", () -> kept("customerId", "501").get(0).getBooleanValue("read"));
        // One more idle lets the list rebind after the read state changed, before its row is
        // inspected.
        idle();
        // Position 1 is still 刘女士; GONE means her unread label is hidden, not merely showing 0.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_unread).getVisibility());
    }

    /** The number MainActivity's Message tab badge shows. */
    private static int badge(MainActivity main) throws Exception {
        // Private fields read by reflection: a rename of either field in the app breaks this
        // helper.
        Field f = MainActivity.class.getDeclaredField("mMessageBadgeView");
        f.setAccessible(true);
        Object view = f.get(main);
        Field n = view.getClass().getDeclaredField("mBadgeNumber");
        n.setAccessible(true);
        return n.getInt(view);
    }
}
