package cn.aldenix.platform.radar;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.RadarAction;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.RadarMoreActivity;

import static org.junit.Assert.assertEquals;

/** R1 and R2: the radar feed with its statistics, and a group's items on their own screen. */
public class RadarFeedTest extends RadarTestBase {

    @Test
    public void feedShowsTheNewestEventsAndTheStatistics() {
        MainActivity main = login();
        RecyclerView feed = radarFeed(main);
        // Newest first; the three events of group 750 are one item.
        assertEquals(RadarAction.TASK, RadarAction.getEnum(item(feed, 8013).getAction()));
        assertEquals("group", item(feed, 8012).getAction());
        assertEquals(3, item(feed, 8012).getSize());
        waitFor("the statistics", () -> "2".contentEquals(((TextView) main.findViewById(R.id.tv_clue_count)).getText()));
        assertEquals("11", ((TextView) main.findViewById(R.id.tv_views_count)).getText().toString());
    }

    @Test
    public void groupOpensItsItems() {
        RecyclerView feed = radarFeed(login());
        tap(feed, 8012, R.id.view_look_more);
        RadarMoreActivity more = follow(RadarMoreActivity.class);
        assertEquals("王总", ((TextView) more.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView items = more.findViewById(R.id.recycler_view);
        waitFor("the group's items", () -> items.getAdapter().getItemCount() == 3);
        assertEquals(Integer.valueOf(8012), item(items, 8012).getBody().getMessageId());
        assertEquals(Integer.valueOf(8009), item(items, 8009).getBody().getMessageId());
    }
}
