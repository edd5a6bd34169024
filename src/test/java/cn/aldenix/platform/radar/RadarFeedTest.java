package cn.aldenix.platform.radar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.aldenix.platform.R;
import cn.aldenix.platform.bean.RadarAction;
import cn.aldenix.platform.ui.MainActivity;
import cn.aldenix.platform.ui.RadarMoreActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** R1 and R2: the radar feed with its statistics, and a group's items on their own screen. */
public class RadarFeedTest extends RadarTestBase {

    @Test
    public void feedShowsTheNewestEventsAndTheStatistics() {
        // 王总 became a customer today, 周先生 yesterday; 王总's order (1299 yuan) was placed today.
        long now = System.currentTimeMillis();
        for (Object o : server.list("records")) {
            JSONObject x = (JSONObject) o;
            if (x.getIntValue("id") == 600) x.put("createTime", now);
            if (x.getIntValue("id") == 602) x.put("createTime", now - 86400000L);
        }
        server.list("orders").getJSONObject(0).put("place_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        MainActivity main = login();
        RecyclerView feed = radarFeed(main);
        // Newest first; the three events of group 750 are one item.
        assertEquals(RadarAction.TASK, RadarAction.getEnum(item(feed, 8013).getAction()));
        assertEquals("group", item(feed, 8012).getAction());
        assertEquals(3, item(feed, 8012).getSize());
        waitFor("the statistics", () -> "2".contentEquals(((TextView) main.findViewById(R.id.tv_clue_count)).getText()));
        assertEquals("11", ((TextView) main.findViewById(R.id.tv_views_count)).getText().toString());
        // Today's new customers against yesterday's (1 and 1), and what today added to the totals.
        View cards = main.findViewById(R.id.top_view_pager);
        assertEquals("持平", ((TextView) cards.findViewById(R.id.tv_new_customer_qoq)).getText().toString());
        assertEquals("2", ((TextView) cards.findViewById(R.id.tv_customer_count)).getText().toString());
        assertEquals("1", ((TextView) cards.findViewById(R.id.tv_customer_count_add)).getText().toString());
        waitFor("the mall statistics", () -> "成交1(昨日+1),金额￥1299.0(昨日+1299.0)".contentEquals(((TextView) cards.findViewById(R.id.tv_mall_info)).getText()));

        // 王总 looks at the card 4 more times; pulling the feed to refresh brings the new count.
        server.list("records").getJSONObject(0).put("visitNum", 9);
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        waitFor("the first load done", () -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh());
        waitFor("the refreshed statistics", () -> "15".contentEquals(((TextView) main.findViewById(R.id.tv_views_count)).getText()));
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

        // The group's events are gone on the server: a refresh leaves none of its rows on screen.
        server.list("radar").removeIf(o -> ((JSONObject) o).getIntValue("groupId") == 750);
        SmartRefreshLayout refresh = (SmartRefreshLayout) items.getParent();
        waitFor("the first load done", () -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh());
        waitFor("the refresh done", () -> refresh.getState() == RefreshState.None);
        idle();
        assertEquals(0, items.getChildCount());
    }
}
