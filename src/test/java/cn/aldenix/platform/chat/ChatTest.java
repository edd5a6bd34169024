/*
 * Drives one chat round trip with customer 500 from the chat screen. The typed text is checked
 * first among the messages the server kept: there must be exactly one copy, with its employee,
 * customer and subject fields. It is then checked in the app's Room store, where its status must
 * reach 1 and its msgId must match the server copy. The server then pushes a reply, and the test
 * checks the list order, the stored direction and the unread state. Each check sits behind
 * waitFor, since socket traffic and database writes land after the tap returns.
 */
package cn.aldenix.platform.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.db.entities.IMMessageEntity;
import cn.aldenix.platform.http.netty.service.IMClient;
import cn.aldenix.platform.ui.IMChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M2: the chat screen sends text over the chat socket and shows the customer's answer as it comes. */
public class ChatTest extends ChatTestBase {

    @Test
    public void textGoesToTheServerAndTheAnswerArrives() {
        IMChatActivity chat = openChat(loginConnected(), RECORD);
        View root = chat.getWindow().getDecorView();
        RecyclerView rows = chat.findViewById(R.id.recycler_view);

        type(root, R.id.et_message, "您好，套餐今天有优惠");
        click(root, R.id.tv_send);
        // Exactly one kept copy, so a repeated send would fail here, not only a missing one.
        waitFor("the server to keep it", () -> kept("message", "您好，套餐今天有优惠").size() == 1);
        JSONObject sent = kept("message", "您好，套餐今天有优惠").get(0);
        assertEquals("300", sent.getString("employeeId"));
        assertEquals(CUSTOMER, sent.getString("customerId"));
        assertEquals("EMPLOYEE", sent.getString("subject"));
        // Waits on both size and status, since the row can exist before its status becomes 1.
        waitFor("sent status", () -> stored(CUSTOMER).size() == 1 && stored(CUSTOMER).get(0).getMsgStatus() == 1);
        assertEquals(sent.getString("msgId"), stored(CUSTOMER).get(0).getMsgId());
        // A successful send leaves the input box empty.
        assertEquals("", ((android.widget.EditText) chat.findViewById(R.id.et_message)).getText().toString());

        assertTrue(server.sendToApp(CUSTOMER, "好的，发我看看"));
        waitFor("the answer on screen", () -> rows.getAdapter().getItemCount() == 2);
        // Adapter positions: the newer answer sits at 0 and the sent text at 1.
        assertEquals(Arrays.asList("好的，发我看看", "您好，套餐今天有优惠"), texts(rows, R.id.tv_content));
        List<IMMessageEntity> kept = stored(CUSTOMER);
        // Index 0 is the newest row, the answer; direct 0 is what the app records for a message
        // that came in.
        assertEquals(0, kept.get(0).getDirect());
        // Seen while open: not unread in the app, read on the server.
        assertEquals(0, IMClient.getInstance().getUniqueConversationById(CUSTOMER).getUnreadCount());
        waitFor("read on the server", () -> kept("message", "好的，发我看看").get(0).getBooleanValue("read"));
    }
}
