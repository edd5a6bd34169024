/*
 * Checks the chat's basic rules against the test server and the local message store. The server
 * side is read with `kept`, and the store with `stored(CUSTOMER)`. Each test logs in with the chat
 * connected, acts through the chat screen or the server, and then polls with `waitFor`, because
 * socket traffic runs on its own threads. The connection tests compare `NettyClient`'s current
 * channel with the one taken before the server closed it or the network changed.
 */
package cn.aldenix.platform.chat;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import cn.aldenix.platform.R;
import cn.aldenix.platform.data.IMUserUtil;
import cn.aldenix.platform.http.netty.NettyClient;
import cn.aldenix.platform.ui.IMChatActivity;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.fragment.MessageFragment;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.netty.channel.Channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The rules the chat rests on: empty text, resend, one copy per msgId, the reconnect. */
public class ChatRulesTest extends ChatTestBase {

    @Test
    public void emptyTextIsNotSent() {
        IMChatActivity chat = openChat(loginConnected(), RECORD);
        View root = chat.getWindow().getDecorView();
        // The first tap, with an empty field, sends nothing. The counts of 1 on the server, in the
        // rows and in the store prove that only "好" went out.
        click(root, R.id.tv_send);
        type(root, R.id.et_message, "好");
        click(root, R.id.tv_send);
        waitFor("the text", () -> kept("customerId", CUSTOMER).size() == 1);
        assertEquals("好", kept("customerId", CUSTOMER).get(0).getString("message"));
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(1, stored(CUSTOMER).size());
    }

    @Test
    public void aFailedSendIsSentAgainFromItsMark() {
        IMChatActivity chat = openChat(loginConnected(), RECORD);
        View root = chat.getWindow().getDecorView();
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        // The line is down for a moment (as the client sees it): the send fails.
        NettyClient.getInstance().setConnectStatus(false);
        type(root, R.id.et_message, "报价单发您了");
        click(root, R.id.tv_send);
        // `msgStatus` 2 is the failed mark, the status the next lines wait for and find visible.
        waitFor("the failed mark", () -> stored(CUSTOMER).get(0).getMsgStatus() == 2);
        View mark = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // The failed send never reached the server.
        assertEquals(0, kept("customerId", CUSTOMER).size());

        // The flag has to be back before the mark is tapped, or the resend would fail again.
        NettyClient.getInstance().setConnectStatus(true);
        mark.performClick();
        waitFor("the resent message", () -> kept("message", "报价单发您了").size() == 1);
        waitFor("sent status", () -> stored(CUSTOMER).get(0).getMsgStatus() == 1);
        // The resend reuses the stored message's `msgId` and keeps a single row instead of adding
        // a new one.
        assertEquals(stored(CUSTOMER).get(0).getMsgId(), kept("message", "报价单发您了").get(0).getString("msgId"));
        assertEquals(1, rows.getAdapter().getItemCount());
        // the sent status reaches the screen after the store (posted from the socket thread)
        waitFor("the mark gone", () -> rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.msg_status).getVisibility() == View.GONE);
    }

    @Test
    public void aMessageSeenOverTheSocketAndInTheListsIsKeptOnce() {
        MainActivity main = loginConnected();
        assertTrue(server.sendToApp(CUSTOMER, "在吗"));
        waitFor("the socket message", () -> stored(CUSTOMER).size() == 1);
        // The id is kept to show later that the same record survives the list and history loads.
        String msgId = stored(CUSTOMER).get(0).getMsgId();

        // The conversation list brings it again as the newest message, the chat's history too.
        SmartRefreshLayout refresh = page(main, MessageFragment.class).getView().findViewById(R.id.refresh_layout);
        // the list's own first load (started with the main screen) may still be on its way
        waitFor("the first list load", () -> refresh.getState() == RefreshState.None);
        // `autoRefresh` is asserted true, so it must start from a layout that is no longer
        // refreshing.
        assertTrue(refresh.autoRefresh());
        waitFor("the conversation list", () -> refresh.getState() == RefreshState.None);
        // An older message only the server has (sent from another device) shows when the history is in.
        server.list("chatMessages").add(JSON.parseObject("{\"msgId\":\"m-older\",\"employeeId\":\"300\",\"customerId\":\"500\","
                + "\"subject\":\"EMPLOYEE\",\"subjectId\":\"300\",\"msgType\":\"PLAIN_TEXT\",\"message\":\"上周的报价单\","
                + "\"actionTime\":" + (System.currentTimeMillis() - 86400000L) + ",\"read\":true}"));
        IMChatActivity chat = openChat(main, RECORD);
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        // Two rows mean the socket message was not stored again when the list and the history
        // brought it back.
        waitFor("the history", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("在吗", "上周的报价单"), texts(rows, R.id.tv_content));
        assertEquals(2, stored(CUSTOMER).size());
        assertEquals(msgId, stored(CUSTOMER).get(0).getMsgId());
        // Both messages belong to one conversation in the local chat list.
        assertEquals(1, IMUserUtil.getInstance().getDatabase().imChatRecordDao()
                .queryChatList(IMUserUtil.getInstance().getImId()).size());
    }

    @Test
    public void theChatConnectsAgainAfterTheServerClosesIt() {
        IMChatActivity chat = openChat(loginConnected(), RECORD);
        // The IM uuid is taken before the drop, to show that the reconnect keeps the same
        // identity.
        String uuid = IMUserUtil.getInstance().getIMUuid();
        Channel first = NettyClient.getInstance().getChannel();
        View tip = chat.findViewById(R.id.tv_connect_state);
        assertEquals(View.GONE, tip.getVisibility());

        server.dropChatConnections();
        // A reconnect counts only when the channel is new and active and the connection tip is
        // hidden again.
        waitFor("a new connection, logged in", () -> NettyClient.getInstance().getChannel() != first
                && NettyClient.getInstance().getChannel().isActive() && tip.getVisibility() == View.GONE);
        assertNotSame(first, NettyClient.getInstance().getChannel());
        assertEquals(uuid, IMUserUtil.getInstance().getIMUuid());

        // A message in and a reply out both have to work on the new channel.
        assertTrue(server.sendToApp(CUSTOMER, "刚才断线了"));
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        waitFor("the message after the reconnect", () -> rows.getAdapter().getItemCount() == 1);
        View root = chat.getWindow().getDecorView();
        type(root, R.id.et_message, "收到");
        click(root, R.id.tv_send);
        waitFor("the reply on the server", () -> kept("message", "收到").size() == 1);
    }

    @Test
    public void aNetworkChangeConnectsTheChatAgain() {
        IMChatActivity chat = openChat(loginConnected(), RECORD);
        Channel first = NettyClient.getInstance().getChannel();
        View tip = chat.findViewById(R.id.tv_connect_state);

        // The phone moves to a Wi-Fi network: the system tells the app about the change.
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's connectivity shadow now reports a connected Wi-Fi network. The broadcast
        // below announces the change to the app, which the test expects to reconnect.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("a new connection after the network change, logged in", () -> NettyClient.getInstance().getChannel() != first
                && NettyClient.getInstance().getChannel().isActive() && tip.getVisibility() == View.GONE);

        assertTrue(server.sendToApp(CUSTOMER, "换网络了"));
        RecyclerView rows = chat.findViewById(R.id.recycler_view);
        // Messages now arrive on the channel opened after the network change.
        waitFor("the message on the new connection", () -> rows.getAdapter().getItemCount() == 1);
    }
}
