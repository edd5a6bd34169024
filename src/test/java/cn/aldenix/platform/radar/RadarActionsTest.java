/*
 * Taps the buttons of radar feed items through the base class's tap, which scrolls the item into
 * view first. It then checks the server's taskThumbs list, the intents the app starts and the chat
 * screen it opens. Item 8013 carries the task, and item 8007 carries the customer with id 600.
 */
package cn.aldenix.platform.radar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.aldenix.platform.R;
import cn.aldenix.platform.ui.CustomerDetailActivity;
import cn.aldenix.platform.ui.IMChatActivity;
import cn.aldenix.platform.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R3: the actions on a radar item: thumb up a task, call, write to the customer, open the customer. */
public class RadarActionsTest extends RadarTestBase {

    @Test
    public void thumbUpIsSentOnce() {
        RecyclerView feed = radarFeed(login());
        tap(feed, 8013, R.id.view_thumb_up);
        // Waits until the server has stored the thumb, then checks that it names task 800 and
        // employee 300.
        waitFor("the thumb up", () -> server.list("taskThumbs").size() == 1);
        assertEquals(800, server.list("taskThumbs").getJSONObject(0).getIntValue("taskId"));
        assertEquals(300, server.list("taskThumbs").getJSONObject(0).getIntValue("employeeIdOfBeingClick"));
        // The local item is flagged as thumbed up, which is why a second tap sends nothing.
        assertTrue(item(feed, 8013).getBody().isTaskIsThumbUp());
        tap(feed, 8013, R.id.view_thumb_up);
        // Half a second for any second request to arrive before the count is checked again.
        pass(500);
        assertEquals(1, server.list("taskThumbs").size());
    }

    @Test
    public void callWriteAndOpenTheCustomer() {
        MainActivity main = login();
        RecyclerView feed = radarFeed(main);
        tap(feed, 8007, R.id.tv_call);
        Intent dial = nextStarted();
        // The dialer only opens with the number filled in; nothing is called directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // A customer with a WeChat name gets a menu; its private message opens the chat.
        tap(feed, 8007, R.id.view_send_msg);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发私信");
        IMChatActivity chat = follow(IMChatActivity.class);
        assertEquals("王总", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        // Closes the chat so the feed's screen is the one that handles the next tap.
        chat.finish();

        tap(feed, 8007, R.id.view_info);
        Intent detail = nextStarted();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(600, detail.getIntExtra("extra_id", 0));
    }
}
